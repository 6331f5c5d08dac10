// Stand-in for Glide's downsampler (obfuscated name); the stand-in decodes at full size.
package com.bumptech.glide.load.resource.bitmap;

public final class a_2 {
}
