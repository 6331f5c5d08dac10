/*
 * Implements several single-method callback interfaces in one class, with a kind number fixed at
 * construction and shared instances for kinds 0, 3 and 10. Every switch on kind has only a default
 * branch, so all instances behave alike. accept forwards to the consumed object,
 * constructPrimitive wraps a key, fromBundle rebuilds track selector parameters, and onResult does
 * nothing.
 */
package app.bootstrap;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.belrito.base.service.ResultCallback;

import java.security.GeneralSecurityException;

import keymaterial.PrimitiveKey;
import cryptokeys.CryptoKey;
import primitives.KeyPrimitive;
import trackselection.TrackSelectorConfig;
import util.ValueConsumer;

public final class ResultAdapter implements SdkSettings.Callback, ValueConsumer, Bundleable.Creator,
    com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction, ResultCallback {
  public final int kind;

  public ResultAdapter(int kind) {
    this.kind = kind;
  }

  public static final ResultAdapter ZERO_KIND = new ResultAdapter(0);
  public static final ResultAdapter THREE_KIND = new ResultAdapter(3);
  public static final ResultAdapter TEN_KIND = new ResultAdapter(10);

  @Override
  public void onResult(boolean flag, Object[] args) { return; }

  @Override
  public void accept(Object obj) {
    switch (this.kind) {
      default:
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).b();
        return;
    }
  }

  @Override
  public Object constructPrimitive(CryptoKey keyTemplate) throws GeneralSecurityException {
    switch (this.kind) {
      default:
        // Only a PrimitiveKey is accepted; any other CryptoKey throws ClassCastException rather
        // than GeneralSecurityException.
        PrimitiveKey wrapperKey = (PrimitiveKey) keyTemplate;
        return new KeyPrimitive(wrapperKey);
    }
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    switch (this.kind) {
      default:
        TrackSelectorConfig.Parameters creationSource = TrackSelectorConfig.Parameters.DEFAULT;
        // Each call builds a new Parameters object from the bundle's contents.
        TrackSelectorConfig.ParametersBuilder builder = new TrackSelectorConfig.ParametersBuilder(bundle, null);
        return builder.build();
    }
  }
}
