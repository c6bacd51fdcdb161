// Stand-in for Fabric's Kit (io.fabric.sdk.android), whose artifacts are no longer served: a kit
// that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
    public abstract String getIdentifier();
}
