// Stand-in for Glide's SimpleTarget: receives the loaded resource.
package com.bumptech.glide.request.target;

public abstract class SimpleTarget<Z> {
    public abstract void onResourceReady(Z resource);
}
