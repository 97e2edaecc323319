// Stand-in for Fabric's Kit (Fabric is not served by Maven Central): a kit Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
