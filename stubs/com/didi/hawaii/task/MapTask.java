/* Stand-in for the map SDK's background task base (outside SDK): Android's AsyncTask. */
package com.didi.hawaii.task;

import android.os.AsyncTask;

public abstract class MapTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
