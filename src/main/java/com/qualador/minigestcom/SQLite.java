/*
 * Builds and maintains the app's local SQLite schema and offers query helpers that build their SQL
 * as strings. getSqlCreateTable holds one CREATE TABLE statement per known table name and returns
 * an empty string for any other name. initial_DropCreateTable and DropCreateTable both rely on it:
 * the first runs inside the helper callbacks with the database they are given, the second on
 * demand with its own writable handle. PutSetup, GetSetup and intGetSetup treat the setup table as
 * name/value pairs, while GetValue and CountRec read one value or a row count through Select.
 * Conditions and values are pasted straight into the SQL text, with Util.C2C applied around
 * values.
 */
package com.qualador.minigestcom;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
*   >>>>>>>>>>   SQL Commands   <<<<<<<<<<
 */

public class SQLite extends SQLiteOpenHelper
{

    /**
     * Every instance opens the same file. SQLiteOpenHelper compares the version passed here, 20,
     * with the one stored in the file, and a difference triggers onUpgrade or onDowngrade the next
     * time the database is opened.
     */
    public SQLite( Context context )
    {
        super(context, "minigestcom.db", null, 20);
    }

    @Override
    public void onCreate(SQLiteDatabase db )
    {
        Log.i("SQLite", ">>>>>>>>>> onCreate()");

        // Runs only when the file has no schema yet, so all thirteen tables are built here,
        // including setup, pva and pva_op. Each call drops any table of that name first, which
        // does nothing on a new file.
        initial_DropCreateTable(db,"setup");
        initial_DropCreateTable(db,"user");
        initial_DropCreateTable(db,"depots");
        initial_DropCreateTable(db,"pva");
        initial_DropCreateTable(db,"pva_op");
        initial_DropCreateTable(db,"new_customer");

        initial_DropCreateTable(db,"color");
        initial_DropCreateTable(db,"size");
        initial_DropCreateTable(db,"gov");
        initial_DropCreateTable(db,"family");
        initial_DropCreateTable(db,"items");
        initial_DropCreateTable(db,"customers");
        initial_DropCreateTable(db,"suppliers");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.i("SQLite", ">>>>>>>>>> onUpgrade()");
        // Rebuilds ten tables from empty, so their rows are lost. setup, pva and pva_op are left
        // untouched and keep both their rows and their old column layout.
        initial_DropCreateTable(db,"user");
        initial_DropCreateTable(db,"depots");
        initial_DropCreateTable(db,"color");
        initial_DropCreateTable(db,"size");
        initial_DropCreateTable(db,"gov");
        initial_DropCreateTable(db,"family");
        initial_DropCreateTable(db,"new_customer");
        initial_DropCreateTable(db,"items");
        initial_DropCreateTable(db,"customers");
        initial_DropCreateTable(db,"suppliers");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.i("SQLite", ">>>>>>>>>> onDowngrade()");
        // Uses the same ten tables as onUpgrade, so moving to a lower version number also wipes
        // them while setup, pva and pva_op survive.
        initial_DropCreateTable(db,"user");
        initial_DropCreateTable(db,"depots");
        initial_DropCreateTable(db,"color");
        initial_DropCreateTable(db,"size");
        initial_DropCreateTable(db,"gov");
        initial_DropCreateTable(db,"family");
        initial_DropCreateTable(db,"new_customer");
        initial_DropCreateTable(db,"items");
        initial_DropCreateTable(db,"customers");
        initial_DropCreateTable(db,"suppliers");
    }

    /**
     * Maps a table name to its CREATE TABLE statement. The match is exact and case-sensitive, so
     * "Items" falls to the default branch and yields "". Callers treat that empty result as the
     * signal to do nothing.
     */
    public String getSqlCreateTable( String lcTable )
    {
        String lcSQLCmd = "";

        Log.i("SQLite", ">>>>>>>>>> getSqlCreate(" + Util.C2C(lcTable) + ")");

        switch( lcTable )
        {
            /*
            *   Setup
            */

            case "setup" :
                // No constraint here makes FieldName unique, so only PutSetup's count check before
                // inserting keeps one row per name.
                lcSQLCmd = "CREATE TABLE setup" +
                        " (Id " + "INTEGER " + "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "FieldName " + "TEXT " + "NOT NULL" + " DEFAULT '', " +
                        "Value " + "TEXT " + "NOT NULL" + " DEFAULT '')";
                break;

            case "user" :
                // Login is the primary key, so SQLite rejects a second row with the same Login.
                lcSQLCmd = "CREATE TABLE user (" +
                        "Login      " + "TEXT " + "NOT NULL" + " DEFAULT ''" + " PRIMARY KEY, " +
                        "PinCode    " + "Integer " + "NOT NULL" + " DEFAULT 0," +
                        "UserName   "  + "TEXT " + "NOT NULL" + " DEFAULT ''" + ", " +
                        "a1         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "a2         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "a3         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "a4         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "a5         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "b1         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "b2         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "b3         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "b4         " + "BLOB " + "NOT NULL" + " DEFAULT 0" + ", " +
                        "b5         " + "BLOB " + "NOT NULL" + " DEFAULT 0)";
                break;

            case "depots" :
                lcSQLCmd = "CREATE TABLE depots (" +
                        "Id " +  "INTEGER " + "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "DepotName " +   "TEXT " + "NOT NULL" + " DEFAULT '')";
                break;

            case "pva" :
                lcSQLCmd = "CREATE TABLE pva (" +
                        "Id             " + "INTEGER " + "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "Date           " + "DATE    " + "NOT NULL" + " DEFAULT '2021-01-01', " +
                        "company_Id     " + "INTEGER " + "NOT NULL" + " DEFAULT 0, " +
                        "Libelle        " + "TEXT    " + "NOT NULL" + " DEFAULT '', " +
                        "Depot1         " + "INTEGER " + "NOT NULL" + " DEFAULT 0, " +
                        "Depot2         " + "INTEGER " + "NOT NULL" + " DEFAULT 0, " +
                        "Login          " + "TEXT    " + "NOT NULL" + " DEFAULT '', " +
                        "TypePiece      " + "TEXT    " + "NOT NULL" + " DEFAULT '', " +
                        "NC_Id     " + "INTEGER " + "NOT NULL" + " DEFAULT 0 " +
                        ")";
                break;

            case "pva_op" :
                // No foreign keys are declared anywhere in this schema, so Pva_Id, Color_Id,
                // Size_Id, Gov_Id and Fam_Id are plain integers that SQLite does not check against
                // other tables.
                lcSQLCmd = "CREATE TABLE pva_op (" +
                        "Id         " + "INTEGER         " +       "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "Pva_Id     " + "INTEGER         " +       "NOT NULL" + " DEFAULT 0, " +
                        "Ref        " + "TEXT            " +           "NOT NULL" + " DEFAULT '', " +
                        "ItemName   " + "TEXT            " +           "NOT NULL" + " DEFAULT '', " +
                        "Qty        " + "INTEGER         " +       "NOT NULL" + " DEFAULT 0, " +
                        "Nbr_Pack   " + "INTEGER         " +       "NOT NULL" + " DEFAULT 0, " +
                        "Unit       " + "TEXT            " +           "NOT NULL" + " DEFAULT '', " +
                        "Pack_Unit  " + "TEXT            " +  "NOT NULL" + " DEFAULT '', " +
                        "Colisage   " + "INTEGER         " +        "NOT NULL" + " DEFAULT 0, " +
                        "PU_TTC     " + "DECIMAL(15,3)   " +  "NOT NULL" + " DEFAULT 0," +
                        "Color_Id   " + "INTEGER         " +  "NOT NULL" + " DEFAULT 0, " +
                        "Size_Id    " + "INTEGER         " + "NOT NULL" + " DEFAULT 0" +
                        ")";
                break;

            case "color":
                lcSQLCmd = "CREATE TABLE color (" +
                        "Id         " + "INTEGER " +   "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "ColorName  " + "TEXT " +   "NOT NULL" + " DEFAULT ''" + ")";
                break;

            case "size":
                lcSQLCmd = "CREATE TABLE size (" +
                        "Id         " + "INTEGER " +   "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "SizeName   " + "TEXT " +   "NOT NULL" + " DEFAULT ''" + ")";
                break;

            case "new_customer" :
                lcSQLCmd = "CREATE TABLE new_customer (" +
                        "Id         " + "INTEGER " +   "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "`Name`     " + "TEXT    " +   "NOT NULL" + " DEFAULT ''," +
                        "Address    " + "TEXT    " +   "NOT NULL" + " DEFAULT ''," +
                        "Gov_Id     " + "INTEGER " +   "NOT NULL" + " DEFAULT 0, " +
                        "Tel        " + "TEXT    " +   "NOT NULL" + " DEFAULT '', " +
                        "Contact    " + "TEXT    " + "NOT NULL" + " DEFAULT '', " +
                        "GSM        " + "TEXT    " +   "NOT NULL" + " DEFAULT '', " +
                        "Email      " + "TEXT    " +   "NOT NULL" + " DEFAULT '', " +
                        "Tin        " + "TEXT    " +   "NOT NULL" + " DEFAULT '', " +
                        "Info       " + "TEXT    " +   "NOT NULL" + " DEFAULT '')";
                break;

            case "gov" :
                lcSQLCmd = "CREATE TABLE gov (" +
                        "Id         " + "INTEGER " +   "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "GovName    " + "TEXT " +   "NOT NULL" + " DEFAULT ''" + ")";
                break;

            case "family" :
                lcSQLCmd = "CREATE TABLE family (" +
                        "Id     " + "INTEGER " +   "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "Name   " + "TEXT " +   "NOT NULL" + " DEFAULT ''" + ")";
                break;

            case "items" :
                // items is keyed by the text column Ref, unlike most tables, which use an integer
                // Id. SQLite does not enforce VARCHAR lengths, so longer text is stored as given.
                lcSQLCmd = "CREATE TABLE items (" +
                        "Ref        " + "VARCHAR(20) " +    "NOT NULL" + " DEFAULT ''" + " PRIMARY KEY, " +
                        "ItemName   " + "VARCHAR(100) " +    "NOT NULL" + " DEFAULT ''," +
                        "PU_HT      " + "DECIMAL(15,3)   " +  "NOT NULL" + " DEFAULT 0," +
                        "TVA        " + "INTEGER " +    "NOT NULL" + " DEFAULT 0, " +
                        "DPA        " + "DECIMAL(15,3) " +  "NOT NULL" + " DEFAULT 0," +
                        "Unit       " + "VARCHAR(10) " +   "NOT NULL" + " DEFAULT ''," +
                        "Pack_Unit  " + "VARCHAR(10) " +   "NOT NULL" + " DEFAULT ''," +
                        "Fam_Id     " + "INTEGER " +    "NOT NULL" + " DEFAULT 0, " +
                        "Colisage   " + "INTEGER " +    "NOT NULL" + " DEFAULT 0, " +
                        "Type       " + "INTEGER " +    "NOT NULL" + " DEFAULT 0" +
                        ")";
                break;

            case "customers" :
                // customers and suppliers share an identical column list. Name is quoted with
                // backticks, which SQLite accepts as identifier quotes.
                lcSQLCmd = "CREATE TABLE customers (" +
                        "Id         " + "INTEGER " +   "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "`Name`     " +   "VARCHAR(100) " + "NOT NULL" + " DEFAULT ''," +
                        "Adr        " +  "VARCHAR(70) " + "NOT NULL" + " DEFAULT ''," +
                        "Tel        " + "VARCHAR(20) " + "NOT NULL" + " DEFAULT ''," +
                        "Email      " +  "VARCHAR(50) " + "NOT NULL" + " DEFAULT ''," +
                        "Tin        " + "VARCHAR(20) " +    "NOT NULL" + " DEFAULT ''," +
                        "Solde      " +  "DECIMAL(15,3) " +  "NOT NULL" + " DEFAULT 0)";
                break;

            case "suppliers" :
                lcSQLCmd = "CREATE TABLE suppliers (" +
                        "Id         " + "INTEGER " +   "NOT NULL" + " DEFAULT 0 PRIMARY KEY AUTOINCREMENT, " +
                        "`Name`     " +   "VARCHAR(100) " + "NOT NULL" + " DEFAULT ''," +
                        "Adr        " +  "VARCHAR(70) " + "NOT NULL" + " DEFAULT ''," +
                        "Tel        " + "VARCHAR(20) " + "NOT NULL" + " DEFAULT ''," +
                        "Email      " +  "VARCHAR(50) " + "NOT NULL" + " DEFAULT ''," +
                        "Tin        " + "VARCHAR(20) " +    "NOT NULL" + " DEFAULT ''," +
                        "Solde      " +  "DECIMAL(15,3) " +  "NOT NULL" + " DEFAULT 0)";
                break;

            default:
                // An unknown name only logs an error. lcSQLCmd stays "", and that empty value is
                // what every caller tests.
                Log.e("SQLite.getSqlCreateTable()",">>>>>>>>>> La table " + lcTable + " n'est pas prise en charge !");
                break;
        }

        return lcSQLCmd;
    }

    /**
     * Works on the database handed in rather than opening one, so it can run inside onCreate,
     * onUpgrade and onDowngrade while the helper is still opening the file. Steps run in order:
     * build the statement, drop, then create. An unknown name stops before any SQL runs, a failed
     * drop stops before the create, and a failed create is only logged, leaving the table absent.
     */
    public void initial_DropCreateTable( SQLiteDatabase db, String lcTable )
    {
        String lcSQLCmd = getSqlCreateTable( lcTable );
        String lcSQLCmdDropTable = "";

        boolean llOk = false;

        if( ! lcSQLCmd.isEmpty() ) llOk = true;

        Log.i("SQLite", ">>>>>>>>>> initial_DropCreateTable(" + Util.C2C( lcTable ) + ")");

        if( lcSQLCmd.isEmpty() )
        {
            Log.i("SQLite", ">>>>>>>>>> #1, initial_DropCreateTable(" + Util.C2C( lcTable ) + ") : lcSQLCmd is empty !");
            return;
        }

        // Drop Table
        lcSQLCmdDropTable = "DROP TABLE IF EXISTS " + lcTable;

        llOk = true;

        try
        {
            db.execSQL( lcSQLCmdDropTable );
        }
        catch( Exception e )
        {
            llOk = false;
            Log.e("SQLite", ">>>>>>>>>> #2, initial_DropCreateTable(" + Util.C2C( lcTable ) + ") " + e.getMessage());
        }

        // Skipping the create after a failed drop keeps CREATE TABLE from running against a table
        // of that name that may still exist.
        if(llOk==false)
        {
            Log.e("SQLite", ">>>>>>>>>> #3, initial_DropCreateTable(" + Util.C2C( lcTable ) + ") : return VOID !");
            return;
        }

        // Create Table "lcTable"
        Log.i("SQLite", ">>>>>>>>>> initial_DropCreateTable(" + Util.C2C( lcTable ) + ") : lcSQLCmd : " + lcSQLCmd);
        try
        {
            // A failure here is only logged. The caller gets no signal and continues with the next
            // table.
            db.execSQL( lcSQLCmd );
        }
        catch (Exception e)
        {
            Log.e("SQLite", ">>>>>>>>>> #4, initial_DropCreateTable(" + Util.C2C( lcTable ) + ") " + e.getMessage());
        }
    }

    /**
     * Does the same drop-and-create at run time, using its own writable handle. It drops the table
     * only if Table reports it present, then runs the CREATE. The result is the negation of the
     * success flag, so false means the table was recreated and true means the name was unknown or
     * a statement failed.
     */
    public boolean DropCreateTable(String lcTable)
    {
        boolean llOk;

        Log.i("SQLite", ">>>>>>>>>> DropCreateTable(" + Util.C2C( lcTable ) + ")");

        SQLiteDatabase db = getWritableDatabase();

        String lcSQLCmdDropTable = "";
        String lcSQLCmd = "";

        try
        {
            // A null name makes the switch throw. The catch leaves lcSQLCmd as "", and the next
            // check turns that into failure.
            lcSQLCmd = getSqlCreateTable( lcTable );
        }
        catch (Exception e)
        {
            Log.e("SQLite.DropCreateTable()", ">>>>>>>>>> " + e.getMessage());
        }

        llOk = true;

        if(lcSQLCmd.isEmpty()) llOk = false;

        // Create table
        if(llOk==true)
        {
            // When Table finds no such table, the drop is skipped and llOk stays true, so the
            // create still runs.
            if( Table( lcTable ) )
            {
                // Drop Table
                lcSQLCmdDropTable = "DROP TABLE IF EXISTS " + lcTable;

                try
                {
                    db.execSQL(lcSQLCmdDropTable);
                }
                catch( Exception e )
                {
                    llOk = false;
                    Log.e("SQLite.DropCreateTable()", ">>>>>>>>>> " + e.getMessage());
                }
            }
            else
            {
                llOk = true;
            }

            if(llOk==true)
            {
                try
                {
                    db.execSQL( lcSQLCmd );
                }
                catch( Exception e )
                {
                    Log.e("SQLite.DropCreateTable()", ">>>>>>>>>> " + e.getMessage());
                    llOk = false;
                }
            }
        }

        // Example: DropCreateTable("color") with both statements succeeding returns false;
        // DropCreateTable("stock") returns true because no statement exists for that name.
        return ! llOk;
    }

    /**
     * Expects yyyy-MM-dd text of at least ten characters. It reorders the pieces to dd/MM/yyyy and
     * lets Util.CTOD parse that; for example, "2016-05-21" becomes "21/05/2016". Shorter input
     * makes substring throw StringIndexOutOfBoundsException, which nothing here catches.
     */
    public Date C2D( String lcDate )
    {
        // String 2016-05-21
        String lcDate2 = lcDate.substring(8,10) +"/"+ lcDate.substring(5,7) +"/"+ lcDate.substring(0,4);
        // String 14/11/2016
        Date ldDate = Util.CTOD( lcDate2 );
        return ldDate;
    }

    /**
     * Formats the date as yyyy-MM-dd in the default time zone. It then returns the text after
     * Util.C2C, the same wrapping the SQL builders in this class apply to values.
     */
    public String D2C(Date ldDate) {
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        String lcDate = formatter.format(ldDate);
        // String 2016-05-21
        return  Util.C2C( lcDate );
    }

    /*
    *   Common
    */

    public boolean PutSetup( String lcFieldName, String lcValue )
    {
        // #######################
        if (Util.is_Demo)
            return true;
        // #######################

        String lcSQLCmd = "";
        boolean llOk;

        // In demo mode (Util.is_Demo) the method has already returned true without writing. A
        // count of 0 inserts a new pair, and any other count updates every row with that
        // FieldName. CountRec returns -1 when its query fails, so that case also takes the UPDATE
        // branch.
        if( CountRec("setup", "FieldName = " + Util.C2C( lcFieldName )) == 0)
            lcSQLCmd = "INSERT INTO setup (FieldName, Value) VALUES (" + Util.C2C( lcFieldName ) + ", " + Util.C2C( lcValue ) + ")";
        else
            lcSQLCmd = "UPDATE setup SET value = " + Util.C2C( lcValue ) + " WHERE FieldName = " + Util.C2C( lcFieldName );

        try
        {
            // True if succeeded
            llOk = SqlCmd( lcSQLCmd );
        }
        catch( Exception e )
        {
            llOk = false;
            Log.e("lcSQLCmd", ">>>>>>>>>> " + lcSQLCmd);
            Log.e("SQLite.PutSetup(" + Util.C2C( lcFieldName ) + ", " + Util.C2C( lcValue ) + ")", ">>>>>>>>>> " + e.getMessage());
        }

        return llOk;
    }

    /**
     * Reads the first matching row's Value, trimmed. A missing row, a null value or any exception
     * gives "". That includes a null cursor from Select, whose moveToFirst call then throws into
     * this catch.
     */
    public String GetSetup( String lcFieldName )
    {
        String lcCond = "FieldName = " + Util.C2C(lcFieldName.trim());
        String lcSQLCmd = "SELECT value FROM setup WHERE " +  lcCond;
        String lcResult = "";

        try
        {
            Cursor MyCursor = this.Select( lcSQLCmd );
            if (MyCursor.moveToFirst())
            {
                lcResult = MyCursor.getString(0).trim();
            }
            MyCursor.close();
        }
        catch( Exception e )
        {
            Log.e("MySQL()",">>>>>>>>>> SQLite.GetSetup(" + Util.C2C( lcFieldName ) + ")\n" + e.getMessage());
            lcResult  = "";
        }

        if (lcResult == null || lcResult.isEmpty() )
        {
            lcResult  = "";
        }

        return lcResult ;
    }

    /**
     * Performs the same lookup as GetSetup but reads the value with getInt, so a stored "12"
     * yields 12. A missing row or an exception gives 0, which cannot be told apart from a stored
     * 0.
     */
    public int intGetSetup( String lcFieldName )
    {
        String lcCond = "FieldName = " + Util.C2C(lcFieldName.trim());
        String lcSQLCmd = "SELECT value FROM setup WHERE " +  lcCond;
        int lnResult = 0;

        try
        {
            Cursor MyCursor = this.Select( lcSQLCmd );
            if (MyCursor.moveToFirst())
            {
                lnResult = MyCursor.getInt(0);
            }
            MyCursor.close();
        }
        catch( Exception e )
        {
            Log.e("MySQL()",">>>>>>>>>> SQLite.GetSetup(" + Util.C2C( lcFieldName ) + ")\n" + e.getMessage());
            lnResult  = 0;
        }

        return lnResult ;
    }

    /**
     * Reads the first column of the first matching row and returns it typed by SQLite's storage
     * class: INTEGER as Integer, TEXT as a trimmed String, BLOB as byte[] and REAL as Double. For
     * example, GetValue("gov", "GovName", "Id = 3") returns a String. The casts to T are
     * unchecked, so a caller expecting the wrong type gets a ClassCastException at its own
     * assignment, not inside this method.
     */
    public <T> T GetValue( String lcTable, String lcField, String lcCond)
    {
        String lcSQLCmd = "SELECT " + lcField + " FROM " + lcTable + " WHERE " +  lcCond;

        T lxResult = null;


        // int Type Field String Field //

        try {
            Cursor MyCursor = this.Select(lcSQLCmd);
            if (MyCursor.moveToFirst()) {
                if(MyCursor.getType(0) == Cursor.FIELD_TYPE_INTEGER)
                {
                    Integer lnResult = MyCursor.getInt(0);
                    lxResult = (T) lnResult;
                }
                else if(MyCursor.getType(0) == Cursor.FIELD_TYPE_STRING)
                {
                    String lcResult = MyCursor.getString(0).trim();
                    lxResult = (T) lcResult;
                    if (lxResult == null) {
                        lxResult = (T) "";
                    }
                }
                else if(MyCursor.getType(0) == Cursor.FIELD_TYPE_BLOB)
                {
                    byte[] lbResult = MyCursor.getBlob(0);
                    lxResult = (T) lbResult;
                }
                else if(MyCursor.getType(0) == Cursor.FIELD_TYPE_FLOAT)
                {
                    // getDouble keeps the full double precision of the stored REAL value.
                    Double lfResult = MyCursor.getDouble(0);
                    lxResult = (T) lfResult;
                }
                else {
                    // A NULL column lands here, so a NULL value, a missing row and any caught
                    // error all return null.
                    lxResult = null; // No data or unknow type
                }
            }
            MyCursor.close();
        } catch (Exception e)
        {
            Log.e("SQLite.GetValue()", ">>>>>>>>>> SQLite.GetValue(" + Util.C2C( lcTable ) + ", " + Util.C2C( lcField ) + ", " + Util.C2C( lcCond )  + ")\n\n" + e.getMessage() );
            lxResult = null;
        }

        return lxResult;
    }

    /**
     * Counts the matching rows with SUM(1) and returns -1 when the query fails. With no matching
     * rows, SQLite's SUM yields NULL rather than 0, so the result then depends on how getInt reads
     * a NULL column.
     */
    public int CountRec( String lcTable, String lcCond )
    {
        int lnNbr = -1;

        // Both arguments are pasted into the SQL, so lcCond must be a complete WHERE expression,
        // such as "FieldName = " followed by a quoted value.
        String lcSQLCmd = "SELECT SUM(1) AS Nbr FROM " + lcTable +  " WHERE " + lcCond;

        try
        {

            Cursor MyCursor = this.Select( lcSQLCmd );
            if ( MyCursor.moveToFirst() )
            {
                lnNbr = MyCursor.getInt (0);
            }
            MyCursor.close();
        }
        catch (Exception e)
        {
            Log.e("SQLite.CountRec()",">>>>>>>>>> " + e.getMessage());
            lnNbr = -1;
        }

        return lnNbr;
    }

    /**
     * Opens a writable handle, runs one statement that returns no rows, closes the handle, and
     * returns true only when both opening and executing succeeded. Because the handle is closed
     * each time, every call reopens the database through the helper.
     */
    public boolean SqlCmd( String lcSQLCmdP )
    {
        boolean llOk = true;

        SQLiteDatabase db = null;

        try
        {
            db = this.getWritableDatabase();
            llOk = true;
        }
        catch (Exception e)
        {
            Log.e("SQLite.SqlCmd()", ">>>>>>>>>> " + e.getMessage());
            llOk = false;
        }

        // Returning here ensures execSQL is never called while db is still null.
        if(! llOk) return false;

        try
        {
            db.execSQL(lcSQLCmdP);
        }
        catch (Exception e)
        {
            llOk = false;
            Log.e("SQLite.SQLCmd(" + Util.C2C(lcSQLCmdP) + ") error",">>>>>>>>>> " + e.getMessage());
        }

        db.close();
        return llOk;
    }

    /**
     * Runs a query on a readable handle and returns the cursor already positioned on its first
     * row. On a query error, or when the handle is not open, it logs and returns null.
     */
    public Cursor Select( String lcSQLCmdP )
    {
        Cursor cursorResult = null;

        SQLiteDatabase db = this.getReadableDatabase();

        if ( db.isOpen() )
        {
            try
            {
                cursorResult = db.rawQuery(lcSQLCmdP, null);
                // Because the cursor is positioned here, the moveToFirst calls made by callers
                // move to the same row again.
                cursorResult.moveToFirst();
            }
            catch (Exception e)
            {
                Log.e("SQLite.Select(1)", ">>>>>>>>>> " + lcSQLCmdP);
                Log.e("SQLite.Select(2)", ">>>>>>>>>> " + e.getMessage());
            }
        }
        else
        {
            Log.e("SQLite.Select()", ">>>>>>>>>> db is not open");
            Log.e("SQLite.Select().SQLCmd", ">>>>>>>>>> " + lcSQLCmdP);
        }

        db.close();

        return cursorResult;
    }

    /**
     * Looks the name up in sqlite_master, whose tbl_name column is shared by a table and by its
     * indexes and triggers. DISTINCT collapses those rows into one. The result is true when at
     * least one row matches, and false when none does or the query throws.
     */
    public boolean Table( String lcTableName )
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String lcSQLCmd = "select DISTINCT tbl_name from sqlite_master where tbl_name = " + Util.C2C( lcTableName );
        Cursor cursorResult;
        Boolean llResult;

        try
        {
            cursorResult = db.rawQuery( lcSQLCmd,null);
            llResult = (cursorResult!=null && cursorResult.getCount() > 0);
            cursorResult.close();
        }
        catch (Exception e)
        {
            Log.e("SQLite.Table(" + Util.C2C( lcTableName ), ">>>>>>>>>> " + e.getMessage());
            llResult = false;
        }

        return llResult;
    }
}
