// Stand-in for Fabric (io.fabric.sdk.android), whose artifacts are no longer served. The crash
// report service cannot be reached here, so with() only keeps the kits it was given joined to
// the app and logs that they started.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(Arrays.asList(kits));
            for (Kit kit : kits) {
                Log.i("Fabric", kit.getIdentifier() + " started for " + context.getPackageName());
            }
        }
        return singleton;
    }
}
