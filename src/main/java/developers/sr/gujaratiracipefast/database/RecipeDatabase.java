/*
 * Serves the app's recipe data from a prebuilt SQLite file shipped in the assets. The constructor
 * copies that file into the app's databases folder when PrefUtils.readBoolean reports false,
 * before any query opens it. onCreate and onUpgrade do nothing, so the table comes entirely from
 * the copied file. The query methods map the first five columns of each row to ItemModel fields
 * and close the database after each call. setFavourite and isFavourite write and read the
 * favourite column, where 1 marks a favourite.
 */
package developers.sr.gujaratiracipefast.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import developers.sr.gujaratiracipefast.PrefKeys;
import developers.sr.gujaratiracipefast.PrefUtils;
import developers.sr.gujaratiracipefast.model.ItemModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RecipeDatabase extends SQLiteOpenHelper {

    public static String databaseName = "recipes.db";
    private static String databasePath = "/databases/";
    Activity activity;


    public RecipeDatabase(Activity activity) {
        // The helper opens the file only when a readable or writable database is first requested,
        // which happens after the copy below.
        super(activity, databaseName, null, 1);
        try {
            this.activity = activity;
            if (!PrefUtils.readBoolean(activity)) {
                copyDatabase();
            }
        } catch (IOException e) {
            // A copy that fails before the flag is saved is only logged, so the next construction
            // copies again.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // copies the bundled database from the assets into the app's databases folder
    public void copyDatabase() throws IOException {
        InputStream myInput = activity.getAssets().open(databaseName);
        String outFileName = getDatabasePath();
        // mkdir creates only the final databases folder, which is enough because dataDir already
        // exists.
        File f = new File(activity.getApplicationInfo().dataDir + databasePath);
        if (!f.exists()) {
            f.mkdir();
        }

        FileOutputStream fos = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop; a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        // Records the copy under IS_DATABASE_COPIED so later constructions skip it.
        PrefUtils.saveBoolean(PrefKeys.IS_DATABASE_COPIED, true, activity);
        fos.flush();
        fos.close();
        myInput.close();
    }

    public ArrayList<ItemModel> getAllRecipes() {
        ArrayList<ItemModel> recipeModels = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Columns are read by position, so the table must keep the order id, title, description,
        // image name, favourite.
        Cursor cursor = db.rawQuery("select * from recipes", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ItemModel itemModel = new ItemModel();
                itemModel.setId(cursor.getString(0));
                itemModel.setTitle(cursor.getString(1));
                itemModel.setDescription(cursor.getString(2));
                itemModel.setImageName(cursor.getString(3));
                itemModel.setFavourite(cursor.getString(4));
                recipeModels.add(itemModel);
            }
            cursor.close();
        }
        db.close();
        return recipeModels;
    }

    public ArrayList<ItemModel> getFavourites() {
        ArrayList<ItemModel> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Only rows whose favourite equals 1 are returned; any other value counts as not a
        // favourite.
        Cursor cursor = db.rawQuery("select * from recipes WHERE favourite = 1", null);
        while (cursor.moveToNext()) {
            ItemModel itemModel = new ItemModel();
            itemModel.setId(cursor.getString(0));
            itemModel.setTitle(cursor.getString(1));
            itemModel.setDescription(cursor.getString(2));
            itemModel.setImageName(cursor.getString(3));
            itemModel.setFavourite(cursor.getString(4));
            arrayList.add(itemModel);
        }
        cursor.close();
        db.close();
        return arrayList;
    }

    public String getDatabasePath() {
        // Builds dataDir/databases/recipes.db, the same path copyDatabase writes to.
        return activity.getApplicationInfo().dataDir + databasePath + databaseName;
    }


    public void setFavourite(String id, int favourite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", favourite);
        // Updates every row with the given id; an unknown id changes nothing.
        db.update("recipes", contentValues, "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    public boolean isFavourite(String id) {

        try {

            boolean data = false;
            SQLiteDatabase db = this.getWritableDatabase();
            String[] selectArgs = new String[]{id};
            Cursor cursor = db.rawQuery("SELECT * FROM recipes WHERE id = ?", selectArgs);
            try {
                while (cursor.moveToNext()) {
                    // A NULL favourite makes equals throw, and the inner catch then returns the
                    // result found so far.
                    if (cursor.getString(cursor.getColumnIndex("favourite")).equals("1")) {
                        data = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return data;
            }
            cursor.close();
            db.close();

            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
