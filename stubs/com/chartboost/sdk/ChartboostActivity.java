// Stand-in for Chartboost's SDK: the activity base class the game's Run extends; a plain Activity.
package com.chartboost.sdk;

import android.app.Activity;

public class ChartboostActivity extends Activity {
}
