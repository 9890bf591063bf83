package com.caldavel.gmsupersdk.util;

import android.content.Context;

/**
 * Finds the host app's resources by name, so the SDK does not depend on its generated R ids.
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        // Returns 0 when the host app has no resource of that type and name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
