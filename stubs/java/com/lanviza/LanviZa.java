// Stand-in for the entry class of the LanviZa session-recording service, which no registry
// serves and which can't be had here: begin lets the calling screen go on and does nothing else.
package com.lanviza;

import android.content.Context;

public class LanviZa {

    public static void begin(Context context, String appToken) {
    }
}
