// Stand-in for KJFrame's KJDB (no registry serves KJFrame): create opens, or creates, the
// app's SQLite database of that name.
package org.kymjs.kjframe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class KJDB {
    private final SQLiteDatabase db;

    private KJDB(SQLiteDatabase db) {
        this.db = db;
    }

    public static KJDB create(Context context, String dbName) {
        return new KJDB(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

}
