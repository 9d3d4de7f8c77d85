/*
 * An SQLiteOpenHelper for one table whose creation and upgrade SQL are supplied by the caller. It
 * also inserts rows, reads a single column as strings and runs raw SQL.
 */
package com.norrolor.melritix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper{
	private String createSql;
	private String upgradeSql;
	private String tableName;
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, 
			int version, String createSql, String upgradeSql, String tableName) {
		super(context, name, factory, version);
		this.tableName = tableName;
		this.createSql = createSql;
		this.upgradeSql = upgradeSql;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade runs upgradeSql and then the creation SQL again. A downgrade takes the same
		// path.
		db.execSQL(upgradeSql);
		onCreate(db);
	}
	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion){
		onUpgrade(db, oldVersion, newVersion);
	}
	
	public void insertRow(ContentValues newValues){
		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(this.tableName, null, newValues);
	}
	
	/**
	 * With no rows, moveToFirst fails, isAfterLast is already true, and the method returns an
	 * empty list. Null column values are added as null entries.
	 */
	public ArrayList<String> queryColumn(String sql, String name_Table, String columnName){
		ArrayList<String> columnVal = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		while(!c.isAfterLast()){
			columnVal.add(c.getString(c.getColumnIndex(columnName)));
			c.moveToNext();
		}
		c.close();
		return columnVal;
	}
	
	public void runQuery(String sql){
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null) {
			Cursor c = db.rawQuery(sql, null);
			// Moving the cursor makes it run the statement. The returned rows are then thrown
			// away.
			c.moveToFirst();
			c.close();
		}
	}
}
