package com.lordavel.spintoearnmoney.wincash;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt database in assets and copies it into the app's databases folder on first use.
 * The schema comes from that file, not from onCreate.
 */
public class Bulk_Carry_SqlHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static final String DB_PATH_SUFFIX = "/databases/";

    //Name of the database file bundled in the assets.
    private static String DB_NAME = "Speen_wheel.sql";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public Bulk_Carry_SqlHelper(Context context) {

        // The same file name is used both for the asset and for the copy on disk.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException{

        // This must run before any query, or openDataBase fails because the file is missing.
        boolean dbExist = checkDataBase();

        if(dbExist){
            //database already exists
            Log.i("DB....","database available....");
        }else{

            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            this.getWritableDatabase();

            // The empty database created just above makes sure the databases folder exists, so the
            // copy has somewhere to write.
            try {

                copyDataBase();

            } catch (IOException e) {
                // A copy failure surfaces as an unchecked Error, not as the declared IOException.
                throw new Error("Error copying database");
            }
            Log.i("DB..","database created.....");
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase(){

        SQLiteDatabase checkDB = null;

        try{
            String myPath = myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DB_NAME;
            // A file that cannot be opened read-write counts as missing, and it will be
            // overwritten with the asset copy.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        }catch(SQLiteException e){
            Log.e("CheckDb","DB not found");
            //database does't exist yet.
        }
        finally {
            if (checkDB != null)
                checkDB.close();
            // This also closes the helper's own connection, so no handle stays open on a file that
            // may be replaced.
            close();
        }

        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database
     * in the system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{

        // Path to the just created empty db
        String outFileName = myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DB_NAME;

        //Open your local db as the input stream, and the empty db as the output stream; both close even when a read or write fails
        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }

    }

    /**
     * Opens a read-write connection on the first call, or after close, and keeps it in myDataBase for the next calls.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        //Open the database
        String myPath = myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DB_NAME;
        if (myDataBase == null || !myDataBase.isOpen())
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return myDataBase;
    }

    @Override
    public synchronized void close() {

        if(myDataBase != null)
            myDataBase.close();

        super.close();
    }

    public void insertData(String score) {
        SQLiteDatabase db = this.openDataBase();
        db.execSQL("INSERT INTO SpinWheel (score) VALUES(?);", new Object[]{score});
    }


    public Cursor getData() {
        // Returns null if opening or querying throws, so callers must check for null.
        Cursor res = null;
        try {
            SQLiteDatabase db = this.openDataBase();
            // The rowid is aliased to _id because cursor adapters need a column with that name.
            res = db.rawQuery("select rowid _id,* from SpinWheel", null);
        }
        catch(Exception e){
            Log.e("DB..", "query failed", e);
        }
        return res;
    }

    public Cursor getDate(String date) {
        Cursor res = null;
        try {
            SQLiteDatabase db = this.openDataBase();
            res = db.rawQuery("SELECT * FROM SpinWheel WHERE dates = ?", new String[]{date});
            // The cursor is moved to its first row. On an empty result moveToFirst returns false,
            // so callers still need to check the count.
            if (res != null)
                res.moveToFirst();
        }
        catch(Exception e){
            Log.e("DB..", "query failed", e);
        }
        return res;
    }

    public Cursor get_Alarm_Date(String alarmdate) {
        Cursor res = null;
        try {
            SQLiteDatabase db = this.openDataBase();
            res = db.rawQuery("SELECT * FROM SpinWheel WHERE alarm_date = ?", new String[]{alarmdate});
            if (res != null)
                res.moveToFirst();
        }
        catch(Exception e){
            Log.e("DB..", "query failed", e);
        }
        return res;
    }

    public Cursor getScore(int id){
        Cursor res = null;
        try {
            SQLiteDatabase db = this.openDataBase();
            res = db.rawQuery("SELECT score FROM SpinWheel WHERE id = "+ id,null);
            if (res != null)
                res.moveToFirst();
        }
        catch(Exception e){
            Log.e("DB..", "query failed", e);
        }
        return res;
    }

    public void updateRec(String score,String id) {
        SQLiteDatabase db = this.openDataBase();
        db.execSQL("UPDATE SpinWheel SET score = ? WHERE id = ?", new Object[]{score, id});
    }

    public void updateNo(String score,String id) {
        SQLiteDatabase db = this.openDataBase();
        db.execSQL("UPDATE SpinWheel SET score = ? WHERE id = ?", new Object[]{score, id});
    }

    /**
     * Left empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Left empty, so raising the version passed to super does not change the stored schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
