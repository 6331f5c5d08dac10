// Stand-in for the Google Places client (type only here).
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
