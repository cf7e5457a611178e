/*
 * Keeps a game's saved data in one SQLite database: a five-entry high-score list, a one-row
 * settings table, running item quantities, and a trophy case with levels, positions and "new"
 * flags. The nested helper creates the five tables and seeds their default rows when the database
 * file is first made. Callers must call open() before any query method, because every method reads
 * and writes through mDb, and close() when finished. STATS2 and TROPHYCASE rows share _id 0 to 12,
 * so index i in addedIndex, the STATS2 row and the trophy row all describe the same item.
 * addStats2 reads the gains held in addedIndex, and getStats2 zeroes most of them; addScore
 * reports its outcome through the public result fields.
 */
package cooper.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Iterator;

public class DatabaseAdapter{

        public static final String KEY_STANDING = "standing";
        public static final String KEY_SCORE = "SCORE";
        private static final String TAG = "DatabaseAdapter";

        private DatabaseHelper mDbHelper;
        private SQLiteDatabase mDb;

        /**
         * Levels gained per item, indexed like the STATS2 and TROPHYCASE _id 0 to 12; addStats2
         * adds each nonzero entry to that trophy's LEVEL and writes it into STATS2.NEW, while
         * getStats2 zeroes entries 0 to 11 only, so entry 12 keeps its value.
         */
        public int[] addedIndex = new int[13];
        
        /**
         * Outcome of the latest addScore call: newHighScore and newStanding are set when the score
         * places, didntMakeIt and yourScore when it does not; newStanding stays -1 until a score
         * first places, and yourScore is written only when the score misses.
         */
        public boolean newHighScore = false;
        public int newStanding = -1;
        public boolean didntMakeIt = false;
        public int yourScore = 0;
        
        /**
         * Database creation sql statement
         */
        private static final String DATABASE_CREATE
                = "create table if not exists HIGH_SCORES (_id integer primary key autoincrement, " + KEY_STANDING 
                +" integer, "+ KEY_SCORE +" int);";
        
        /**
         * Seeded with one row in onCreate; getSound and setSound treat VOLUME as an on/off flag of
         * 0 or 1.
         */
        private static final String DATABASE_CREATE_2
        	= "create table if not exists SETTINGS (_id integer primary key autoincrement, VOLUME integer, SENSITIVITY real);";
        
        /**
         * Seeded with a single row of zeros, _id 0 followed by thirteen counts, which getStats
         * reads back by column name.
         */
        private static final String DATABASE_CREATE_3
    		= "create table if not exists STATS (_id integer primary key autoincrement, " +
    				"FISH0 integer, FISH1 integer, FISH2 integer, FISH3 integer, FISH4 integer, FISH5 integer, " +
    				"FISH6 integer, FISH7 integer, FISH8 integer, FISH9 integer, HEART integer, MAGNET integer, " +
    				"BARREL integer);";
		
        /**
         * One row per item, _id 0 to 12 in the same order as TROPHYCASE; QUANTITY is a running
         * total and NEW holds the levels gained in the last addStats2 batch, and these two are the
         * only columns this class updates.
         */
        private static final String DATABASE_CREATE_4
    		= "create table if not exists STATS2 (_id integer primary key autoincrement, " +
    				"QUANTITY integer, LEVEL integer, NEW integer)";
          
        /**
         * One row per trophy with ID equal to _id; DESCRIPTION_n is the text shown at level n, X
         * and Y are the position saved by setTrophyCase, and NEW is set to 1 when a level is
         * gained and cleared by setTrophyCase.
         */
        private static final String DATABASE_CREATE_5
		= "create table if not exists TROPHYCASE (_id integer primary key autoincrement, ID integer, TITLE text, " +
				"DESCRIPTION_1 text, DESCRIPTION_2 text, DESCRIPTION_3 text, " +
				" X integer, Y integer, LEVEL integer, NEW integer)";
        
        

        
        private static final String DATABASE_NAME = "GULP";
        private static final String DATABASE_TABLE = "HIGH_SCORES";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade for an existing database file
         * instead of onCreate, so the tables are not reseeded on upgrade.
         */
        private static final int DATABASE_VERSION = 2;

        private final Context mCtx;

        /**
         * Opens the database file and runs onCreate only when the file does not yet exist;
         * onCreate is where every default row comes from.
         */
        private static class DatabaseHelper extends SQLiteOpenHelper {
                
                DatabaseHelper(Context context) {
                	super(context, DATABASE_NAME, null, DATABASE_VERSION);
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                		
                        
                        // Each statement uses "if not exists", so running them against tables that
                        // already exist changes nothing.
                        db.execSQL(DATABASE_CREATE);
                        db.execSQL(DATABASE_CREATE_2);
                        db.execSQL(DATABASE_CREATE_3);
                        db.execSQL(DATABASE_CREATE_4);
                        db.execSQL(DATABASE_CREATE_5);
                        
                        // the one row of STATS, every count at 0
                        db.execSQL("INSERT INTO STATS VALUES(0,0,0,0,0,0,0,0,0,0,0,0,0,0)");

                        //check if scores have been initiallized
                        Cursor testScoresCursor = db.rawQuery(
                        		"Select * from HIGH_SCORES", null
                        );
                        // Seeds standings 1 to 5 with scores 1000 down to 600; addScore depends on
                        // the standings running from 1 to 5, because it refills only up to
                        // standing 5.
                        if(testScoresCursor.getCount() == 0){
	                        
                        	//initialize scores to default row table
	                        ContentValues initialValues = new ContentValues();
	                        initialValues.put(KEY_STANDING, 1);
	                        initialValues.put(KEY_SCORE, 1000);
	                        db.insert(DATABASE_TABLE, null, initialValues);
	                        
	                        initialValues = new ContentValues();
	                        initialValues.put(KEY_STANDING, 2);
	                        initialValues.put(KEY_SCORE, 900);
	                        db.insert(DATABASE_TABLE, null, initialValues);
	                        
	                        initialValues = new ContentValues();
	                        initialValues.put(KEY_STANDING, 3);
	                        initialValues.put(KEY_SCORE, 800);
	                        db.insert(DATABASE_TABLE, null, initialValues);
	                        
	                        initialValues = new ContentValues();
	                        initialValues.put(KEY_STANDING, 4);
	                        initialValues.put(KEY_SCORE, 700);
	                        db.insert(DATABASE_TABLE, null, initialValues);
	                        
	                        initialValues = new ContentValues();
	                        initialValues.put(KEY_STANDING, 5);
	                        initialValues.put(KEY_SCORE, 600);
	                        db.insert(DATABASE_TABLE, null, initialValues);
                        }
                        
                        //check if trophies have been intialized
                        Cursor testTrophysCursor = 
                        	db.rawQuery("SELECT ID FROM TROPHYCASE", null);
                        if(testTrophysCursor.getCount() == 0){
                        	// Thirteen trophies with _id and ID 0 to 12, all at level 0 and not
                        	// new; getTrophys skips level-0 rows, so none appear until addStats2
                        	// raises a level.
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"0,0,'Krill','Carnivore','Extreme Predator', 'Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"1,1,'ClownFish','Carnivore','Extreme Predator','Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"2,2,'Parrot Fish','Carnivore','Extreme Predator','Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"3,3,'Squirrel Fish','Carnivore','Extreme Predator','Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"4,4,'Sargent Major','Carnivore','Extreme Predator','Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"5,5,'Barracuda','Carnivore','Extreme Predator','Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"6,6,'Grouper','Carnivore','Extreme Predator','Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"7,7,'Wolf Fish','Carnivore','Extreme Predator', 'Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"8,8,'Angler','Carnivore','Extreme Predator', 'Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"9,9,'Great White','Carnivore','Extreme Predator', 'Species Obliterator',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"10,10,'Heart', '','','',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"11,11,'Magnet', '','','',0,0,0,0)");
                        	db.execSQL("INSERT INTO TROPHYCASE VALUES(" +
                    				"12,12,'Hayward', '','','',0,0,0,0)");
                        }
                        
                        //check if stats have been initialized
                        Cursor testStats2Cursor = db.rawQuery(
                        		"Select * from STATS2", null
                        );
                        if(testStats2Cursor.getCount() == 0){
	                        ContentValues initialValues2 = new ContentValues();
	                        // one row per tracked stat, _id 0 to 12
	                        int numStats = 13;
	                        for (int i = 0; i < numStats; i++) {
	                       		// The explicit _id i keeps STATS2 rows aligned with TROPHYCASE
	                       		// rows, which addStats2 and getStats2 walk in step.
	                       		db.execSQL("INSERT INTO STATS2 values(" + i + ",0,0,0)");
	                        }
                        }                    

                        //check if settings have been initialized
                        Cursor testSettingsCursor = db.rawQuery(
                        		"SELECT * FROM SETTINGS", null
                        );
                        if (testSettingsCursor.getCount() == 0) {
                        	Log.d(
                        			"<DATABASEADAPTER> <CREATE> <> <> <> <> <> <> <> <> ", 
                        			"CREATING SETTINGS"
                        	);
	                        // initialize default settings
	                        ContentValues initialValues = new ContentValues();
	                        // VOLUME 1 means sound starts on, and SENSITIVITY starts at 0.
	                        initialValues.put("VOLUME", 1);
	                        initialValues.put("SENSITIVITY", 0);
	                        db.insert("SETTINGS", null, initialValues);
                        }
                        
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        Log.w(TAG, "Upgrading database from version " 
                        		+ oldVersion + " to " + newVersion + ", which will destroy all old data");
                        // The dropped table is not one of the five created above, so an upgrade
                        // leaves the existing tables and their data as they were and does not
                        // rerun onCreate.
                        db.execSQL("DROP TABLE IF EXISTS flashcards");
                }
        }       
        
        /**
         * Adds every trophy with a level above 0 to the given TrophySystem
         * @param ts TrophySystem to add values to
         * @return updated TrophySystem
         */
        public TrophySystem getTrophys(TrophySystem ts){
        	// Returns only trophies earned at least once, in the order the rows come back.
        	Cursor cur = mDb.rawQuery("Select * FROM TROPHYCASE WHERE LEVEL != 0;", null);
        	cur.moveToFirst();
        	while(cur.isAfterLast() == false){
        		Trophy temp = new Trophy();
        		temp.id = cur.getInt(cur.getColumnIndex("ID"));
        		temp.title = cur.getString(cur.getColumnIndex("TITLE"));
        		temp.level = cur.getInt(cur.getColumnIndex("LEVEL"));
        		temp.lastSparkle = 0;
        		
        		// The description follows the current level; a level above 3 matches no case and
        		// leaves description at whatever a new Trophy holds.
        		switch(temp.level){
        			case 1:
        				temp.description = cur.getString(cur.getColumnIndex("DESCRIPTION_1"));
        				break;
        			case 2:
        				temp.description = cur.getString(cur.getColumnIndex("DESCRIPTION_2"));
        				break;
        			case 3:
        				temp.description = cur.getString(cur.getColumnIndex("DESCRIPTION_3"));
        				break;
        		}
        		
        		temp.x = cur.getInt(cur.getColumnIndex("X"));
        		temp.y = cur.getInt(cur.getColumnIndex("Y"));
        		// A NEW value other than 0 or 1 leaves isNew at its default.
        		switch(cur.getInt(cur.getColumnIndex("NEW"))){
        			case 0:
        				temp.isNew = false;
        				break;
        			case 1:
        				temp.isNew = true;
        				break;
        		}
        		// Appends to the list already in ts, so calling this twice with the same
        		// TrophySystem adds each trophy twice.
        		ts.trophys.add(temp);
        		
        		cur.moveToNext();
        	}
        	
        	return ts;
        }
        
        /**
         * Stores the user's current quantities for TrophySystem
         * to SqlLite Database
         * @param fish0
         * @param fish1
         * @param fish2
         * @param fish3
         * @param fish4
         * @param fish5
         * @param fish6
         * @param fish7
         * @param fish8
         * @param fish9
         * @param magnet
         * @param barrel
         */
        public void addStats2(
        		int fish0, int fish1, int fish2,
        		int fish3, int fish4, int fish5,
        		int fish6, int fish7, int fish8,
        		int fish9, int magnet, int barrel)
        {
        	
        	// Each block below reads the current QUANTITY from cur and LEVEL from cur2 and writes
        	// back a sum, so both cursors must stay on the same item; the blocks assume both
        	// tables return rows in _id order 0 to 12.
        	long update = System.currentTimeMillis();
        	Cursor cur = mDb.rawQuery("Select * from STATS2;", null);
        	Cursor cur2 = mDb.rawQuery("Select LEVEL from TROPHYCASE;", null);
        	cur.moveToFirst();
        	cur2.moveToFirst();
        	
        	// Example: a stored QUANTITY of 40 with fish0 = 5 writes 45 to row 0.
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish0) 
        				+ " where _id = 0");
        	if(addedIndex[0] != 0){
        		// Example: a stored level of 1 with addedIndex[0] = 2 sets LEVEL to 3 and marks
        		// the trophy new, which newTrophys then reports until setTrophyCase clears it.
        		mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[0] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
        				+ ", NEW = 1 where _id = 0");
        	}
        	// Written even when nothing was gained, so NEW in STATS2 always reflects only the
        	// current batch, 0 meaning no levels gained.
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[0] + " where _id = 0");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish1) +
        				" where _id = 1");
        	if(addedIndex[1] != 0){
        		mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[1] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
        				+ ", NEW = 1 where _id = 1");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[1] + " where _id = 1");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish2) +
        				" where _id = 2");
        	if(addedIndex[2] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[2] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 2");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[2] + " where _id = 2");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish3) +
        				" where _id = 3");
        	if(addedIndex[3] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[3] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 3");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[3] + " where _id = 3");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish4) +
        				" where _id = 4");
        	if(addedIndex[4] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[4] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 4");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[4] + " where _id = 4");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish5) +
        				" where _id = 5");
        	if(addedIndex[5] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[5] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 5");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[5] + " where _id = 5");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish6) +
        				" where _id = 6");
        	if(addedIndex[6] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[6] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 6");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[6] + " where _id = 6");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish7) +
        				" where _id = 7");
        	if(addedIndex[7] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[7] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 7");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[7] + " where _id = 7");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish8) +
        				" where _id = 8");
        	if(addedIndex[8] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[8] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 8");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[8] + " where _id = 8");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+fish9) +
        				" where _id = 9");
        	if(addedIndex[9] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[9] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 9");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[9] + " where _id = 9");
        	cur.moveToNext();        	
        	cur2.moveToNext();
        	// skip the HEART row (_id 10)
        	cur.moveToNext();
        	cur2.moveToNext();
        	// Magnet updates row 11 and barrel updates row 12; the HEART row's quantity and trophy
        	// level are not touched by this method.
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+magnet) +
        				" where _id = 11");
        	if(addedIndex[11] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[11] + cur2.getInt(cur2.getColumnIndex("LEVEL")))
            			+ ", NEW = 1 where _id = 11");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[11] + " where _id =11");
        	cur.moveToNext();
        	cur2.moveToNext();
        	mDb.execSQL("UPDATE STATS2 SET QUANTITY = " + (cur.getInt(cur.getColumnIndex("QUANTITY"))+barrel) +
        				" where _id = 12");
        	if(addedIndex[12] != 0){
            	mDb.execSQL("UPDATE TROPHYCASE SET LEVEL = " + (addedIndex[12] + cur2.getInt(cur2.getColumnIndex("LEVEL"))) 
            			+ ", NEW = 1 where _id = 12");
        	}
        	mDb.execSQL("UPDATE STATS2 SET NEW = " + addedIndex[12] + " where _id = 12");
        	
        	// Elapsed milliseconds for the whole batch of updates, used only for the log line.
        	long UpdateTime = System.currentTimeMillis()-update;
        	Log.d("<><>DataBase<><> <><>DataBase<><> <><>DataBase<><> <><>DataBase<><> <><>DataBase<><>",
        			"UpdateTime:" + UpdateTime);
        	
        }
        
        /**
         * Checks to see if there are any new trophys added to the Trophy case
         * @return true or false
         */
        public boolean newTrophys(){
        	Cursor totalCursor = mDb.rawQuery("SELECT NEW FROM TROPHYCASE WHERE NEW = 1", null);
    		
        	// True while any trophy still has NEW = 1, meaning addStats2 has raised a level that
        	// setTrophyCase has not yet cleared.
        	if (totalCursor.getCount() > 0) {
        		return true;
        	}else{
        		return false;
        	}
        }
        
        /**
         * Updates the TrophyCase x y values and sets the new values column to 0
         * all at one time upon the player exiting the drag and drop activity
         * @param ts
         */
        public void setTrophyCase(TrophySystem ts){
        	// Opens a fresh connection and closes it at the end, so after this returns, open()
        	// must be called again before any other query method is used.
        	open();
        	Trophy temp;
        	Iterator<Trophy> iterator = ts.trophys.iterator();
        	while(iterator.hasNext()){
        		temp = iterator.next();
        		// Rows are matched on ID rather than _id; the seeded rows give both columns the
        		// same values 0 to 12.
        		mDb.execSQL("UPDATE TROPHYCASE SET X = " + temp.x + 
        				", Y = " + temp.y + ", NEW = 0 WHERE ID = " + temp.id);
        	}
        	close();
        }
        
        /**
         * Extracts and returns an int[][] of Trophys
         * @return int[trophys][X,Y,LEVEL,NEW,0]
         */
        public int[][] getTrophyCase(){
        	int[][] trophys;
        	
        	Cursor cur = mDb.rawQuery("Select * from TROPHYCASE;", null);
            cur.moveToFirst();
            
            // One row per trophy, 13 after seeding, with five int columns that start at 0.
            trophys = new int[cur.getCount()][5];
            
            // Row i is the i-th trophy in table order; after the reads, columns 0 to 3 hold X, Y,
            // LEVEL and NEW, and column 4 stays 0.
            for(int i = 0; i < cur.getCount(); i++){
            	trophys[i][0] = cur.getInt(cur.getColumnIndex("ID"));
            	trophys[i][0] = cur.getInt(cur.getColumnIndex("X"));
            	trophys[i][1] = cur.getInt(cur.getColumnIndex("Y"));
            	trophys[i][2] = cur.getInt(cur.getColumnIndex("LEVEL"));
            	trophys[i][3] = cur.getInt(cur.getColumnIndex("NEW"));
            	cur.moveToNext();
            }
        	
        	return trophys;
        }
        
        /**
         * Extracts and returns the stats for the TrophySystem in the form of an int[][]{Quantity,Level}
         * Current Key:{FISH0,FISH1,FISH2,FISH3,FISH4,FISH5,FISH6,FISH7,FISH8,FISH9,HEART,MAGNET}
         * @effects resets the first 12 entries of the addedIndex class variable to 0
         * @returns int[][]{Quantity,Level}
         */
        public int[][] getStats2(){
        	int[][] tempArray;
        	
        	Cursor cur = mDb.rawQuery("Select * from STATS2;", null);
        	Cursor cur2 = mDb.rawQuery("SELECT LEVEL FROM TROPHYCASE", null);
        	// Sized from the STATS2 row count, 13 after seeding; the loop below fills only rows 0
        	// to 11, so row 12 stays {0, 0}.
        	tempArray = new int[cur.getCount()][2];
        	                
            //reads the first 12 stats
            cur.moveToFirst();
            cur2.moveToFirst();
            
            for(int i = 0; i < 12; i++){
            	// Clears the level gain for each item read, so a later addStats2 adds no level to
            	// these trophies unless the entries are set again first.
            	addedIndex[i] = 0;
            	tempArray[i][0] =  cur.getInt(cur.getColumnIndex("QUANTITY"));
            	// The level is taken from TROPHYCASE, read in step with STATS2 on the assumption
            	// that both tables return rows in the same _id order.
            	tempArray[i][1] = cur2.getInt(cur2.getColumnIndex("LEVEL"));
            	cur.moveToNext();
            	cur2.moveToNext();
            }

        	
        	return tempArray;
        }
        
        /**
         * Extracts and returns the stats for the TrophySystem in the form of an int[]
         * Current Key:{FISH0,FISH1,FISH2,FISH3,FISH4,FISH5,FISH6,FISH7,FISH8,FISH9,HEART,MAGNET,BARREL}
         * @returns int[]
         */
        public int[] getStats() {        	
            // Query all values from table STATS
        	Cursor c = mDb.rawQuery("Select * from STATS;", null);
            // One slot per column, fourteen counting _id, so index 13 stays 0; only the first
            // STATS row is read.
            int stats[] = new int[c.getColumnCount()];

            // place the information into a simple array
            c.moveToFirst();
            stats[0] = c.getInt(c.getColumnIndex("FISH0"));
            stats[1] = c.getInt(c.getColumnIndex("FISH1"));
            stats[2] = c.getInt(c.getColumnIndex("FISH2"));
            stats[3] = c.getInt(c.getColumnIndex("FISH3"));
            stats[4] = c.getInt(c.getColumnIndex("FISH4"));
            stats[5] = c.getInt(c.getColumnIndex("FISH5"));
            stats[6] = c.getInt(c.getColumnIndex("FISH6"));
            stats[7] = c.getInt(c.getColumnIndex("FISH7"));
            stats[8] = c.getInt(c.getColumnIndex("FISH8"));
            stats[9] = c.getInt(c.getColumnIndex("FISH9"));
            stats[10] = c.getInt(c.getColumnIndex("HEART"));
            stats[11] = c.getInt(c.getColumnIndex("MAGNET"));
            stats[12] = c.getInt(c.getColumnIndex("BARREL"));

        	return stats;
        	
        }

        /**
         * Constructor - takes the context to allow the database to be
         * opened/created
         * 
         * @param ctx the Context within which to work
         */
        public DatabaseAdapter(Context ctx) {
                // Only stores the context; no database is touched until open() is called.
                this.mCtx = ctx;
        }

        /**
         * Open the database. If it cannot be opened, try to create a
         * new instance of the database. If it cannot be created, throw an exception to
         * signal the failure
         * 
         * @return this (self reference, allowing this to be chained in an
         *         initialization call)
         * @throws SQLException if the database could be neither opened or created
         */
        public DatabaseAdapter open() throws SQLException {
                // Each call builds a new helper; getWritableDatabase runs onCreate the first time
                // the file is made, and it throws if the database cannot be opened.
                mDbHelper = new DatabaseHelper(mCtx);
                mDb = mDbHelper.getWritableDatabase();
                return this;
        }

        public void close() {
                // Closes the database held by the current helper, after which mDb must not be used
                // until open() is called again.
                mDbHelper.close();
        }
        
        /**
         * Return the sound setting stored in database
         * @return true if sound is on, otherwise false
         */
        public boolean getSound() {
        	// extract the value of volume
        	Cursor cursor = mDb.rawQuery("SELECT * FROM SETTINGS;", null);
        	cursor.moveToFirst();
        	int volume = cursor.getInt(
        		cursor.getColumnIndex("VOLUME")
        	);
        	// Any positive VOLUME counts as on, not only 1.
        	if (volume > 0) {
        		return true;
        	} else {
        		return false;
        	}
        }
        
        /**
         * This routine sets the sound setting in the database
         * @param sound true - set to on
         * 				false - set to off
         */
        public void setSound(boolean sound) {
        	// extract value from database
        	Cursor cursor = mDb.rawQuery("SELECT * FROM SETTINGS;", null);
        	cursor.moveToFirst();
        	int volume = cursor.getInt(
        		cursor.getColumnIndex("VOLUME")
        	);
        	// Writes only when the stored flag differs from the request; a stored VOLUME other
        	// than 0 or 1 matches neither branch and is left as it is.
        	if (sound && volume == 0) {
        		mDb.execSQL("UPDATE SETTINGS SET VOLUME=1 WHERE VOLUME = 0;");
        	} else if (!sound && volume == 1) {
        		mDb.execSQL("UPDATE SETTINGS SET VOLUME=0 WHERE VOLUME = 1;");
        	}
        }
        
        /**
         * This method stores the current sensitivity into the database
         * @param sensitivity
         */
        public void setSensitivity(float sensitivity) {
        	Cursor cursor = mDb.rawQuery("SELECT * FROM SETTINGS;", null);
        	cursor.moveToFirst();
        	// The previous value is read only so the log line can show it next to the new one.
        	float actual = cursor.getFloat(
        			cursor.getColumnIndex("SENSITIVITY")
        	);
        	// The statement has no WHERE clause, so every SETTINGS row gets the value, which is
        	// written in the float's Java string form.
        	mDb.execSQL("UPDATE SETTINGS SET SENSITIVITY=" + 
        			sensitivity+ ";");
        	Log.d(
        			"<DatabaseAdapter> <SETSENSITIVITY()> <LN:272> <> <> <> <> <> <>", 
        			"Passed:" + sensitivity + 
        			" Actual:" + actual
        	);
        }
        
        /**
         * This method extracts the sensitivity from the database
         * @return the sensitivity
         */
        public float getSensitivity() {
        	Cursor cursor = mDb.rawQuery("SELECT * FROM SETTINGS;", null);
        	cursor.moveToFirst();
        	// Reads the first SETTINGS row, which is the one row seeded in onCreate.
        	return cursor.getFloat(
        			cursor.getColumnIndex("SENSITIVITY")
        	);
        }
        
        /**
         * This method extracts the stored high scores from the database
         * @return the scores
         */
        public int[] getScores() {
        	// Query all values from table HIGH_SCORES
        	Cursor c = mDb.rawQuery("SELECT * FROM HIGH_SCORES;", null);
        	// The query has no ORDER BY, so the array follows the order SQLite returns rows in,
        	// not the standing column.
        	int[] scores = new int[c.getCount()];
        	int index = 0;
        	c.moveToFirst();
        	// store all scores into array
        	while (!c.isAfterLast()) {
        		scores[index] = c.getInt(
        			c.getColumnIndex("SCORE")
        		);
        		c.moveToNext();
        		index++;
        	}
        	return scores;
        }

        /**
         * Inserts the given score into the high score table if it beats any
         * stored score, shifting the lower scores down one standing.
         * 
         * @param name the player's name (unused)
         * @param score the score to add
         * @return always 1
         */
        public long addScore(String name, int score) {
        	
        	/*
        	 * Select the high scores which are lower than the new score
        	 */
        	Cursor c = mDb.rawQuery(
	        		"Select standing, SCORE from HIGH_SCORES where SCORE < " 
	        		+ score + ";", null
	        	);
        		
        	// Example: with stored scores 1000, 900, 800, 700 and 600, a score of 850 matches
        	// standings 3, 4 and 5, giving keep = ["3","800","4","700","5","600"]; those rows are
        	// deleted, 850 is inserted at standing 3, 800 moves to 4, 700 moves to 5, and 600 is
        	// dropped.
        	if (c.getCount() > 0) {
        		// new score exceeds existing score
        		didntMakeIt = false;
        		// The query uses strict less-than, so a score equal to a stored score does not
        		// place above it.
        		newHighScore = true;
        		
        		int index = 0;
        		// create String[] of the scores below the one to insert,
        		// standing and score alternating, e.g. ["3","800","4","700","5","600"]
        		String[] keep = new String[c.getCount()*c.getColumnCount()];
        		// A new cursor sits before its first row, so moveToNext visits every matched row,
        		// including the first.
        		while(c.moveToNext()) {
        			keep[index] = c.getString(c.getColumnIndex(KEY_STANDING));
        			index++;
        			keep[index] = c.getString(c.getColumnIndex(KEY_SCORE));
        			index++;
        		}
        		/* delete all the scores below the new one */
        		for(int i = 0; i< keep.length; i+=2) {
        			// Each pair in keep is standing then score, so i steps by 2 and i + 1 is the
        			// matching score.
        			deleteScore(
        					Integer.parseInt(keep[i]), 
        					Integer.parseInt(keep[i+1])
        			);
        		}
        		
        		
        	
        	/* the new score takes the standing of the first replaced score */
            int standing = Integer.parseInt(keep[0]);
            // Takes the standing from the first returned row, which is the highest replaced
            // standing only when the rows come back in standing order.
            newStanding = standing;
            
            /* add new score with given standing */
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_STANDING, standing);
            initialValues.put(KEY_SCORE, score);
            mDb.insert(DATABASE_TABLE, null, initialValues);
            
            /* add the following scores next in order */
            index = 0;
            // Each later standing takes the next kept score, moving everything down one place; the
            // last kept score has no standing left and is not reinserted.
            for(int i = standing + 1; i <= 5; i++) {
            	Log.d("<><><><><> <><><><><> <><>><><><>< <><><><><>","Standing loop:" + i);
            	initialValues.clear();
            	initialValues.put(KEY_STANDING, i);
                // Stores the kept score as a string; SQLite converts it to an integer because the
                // column is declared int.
                initialValues.put(KEY_SCORE, keep[index + 1]);
                mDb.insert(DATABASE_TABLE, null, initialValues);
                index += 2;        		
            }
            return 1; // success
        	}else {
        		// The table is left untouched when the score does not place.
        		newHighScore = false;
        		didntMakeIt = true;
        		yourScore = score;
        		return 1; // success;
        	}
        	
        }

        /**
         * Deletes the score with the given standing
         * 
         * @param standing the standing to delete
         * @param score the score to delete
         */
        public void deleteScore(int standing, int score) {
                // Removes every row whose standing and score both match, which can be none or more
                // than one; both numbers are joined directly into the WHERE text.
                mDb.delete(
                		DATABASE_TABLE, 
                		KEY_STANDING + "=" + standing + " and " 
                		+ KEY_SCORE + "=" + score, null
                );
        }

}
