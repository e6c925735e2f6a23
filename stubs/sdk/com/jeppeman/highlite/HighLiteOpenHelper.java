// Stand-in for HighLite (no registry here serves it): the open-helper interface the generated FavoriteDatabase_OpenHelper implements.
package com.jeppeman.highlite;

import android.content.Context;

public interface HighLiteOpenHelper {
    void deleteDatabase(Context context);
}
