/*
 * Builds the SQL text for one page id's post rows and converts rows to and from Post objects. All
 * page ids share one table and are told apart by the page_id column. Each Post is stored whole as
 * a JSON string, with a save timestamp in last_date.
 */
package com.norrolor.melritix.post.support;

import android.content.ContentValues;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;

public class PostTable {


    private String pageId;
    private String tableName;

    public PostTable(String pageId) {
        this.pageId = pageId;
        // The name is fixed, so every page shares the same table.
        tableName = "main_post_table";
    }

    public String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(tableName);
        sb.append(" ( _id INTEGER PRIMARY KEY  , page_id TEXT  , last_date TEXT  , gson TEXT  )");

        return sb.toString();
    }

    public String createTableIfNotExistsSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not  exists ");
        sb.append(tableName);
        sb.append(" ( _id INTEGER PRIMARY KEY  , page_id TEXT  , last_date TEXT  , gson TEXT  )");

        return sb.toString();
    }

    public String dropTableSql() {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    public String deleteByPageIdSql() {
        // A null page id is concatenated as the text null, giving page_id='null'.
        return "delete from " + tableName + " where page_id='" + escapeSql(pageId) + "'";
    }

    public String selectGsonSql() {
        return "select gson from " + tableName + " where page_id='" + escapeSql(pageId) + "' order by last_date";
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSql(String value) {
        // For example, it's becomes it''s.
        return value == null ? null : value.replace("'", "''");
    }

    public String getTableName() {
        return tableName;
    }

    public static ArrayList<Post> deserializeAll(ArrayList<String> jsons) {
        ArrayList<Post> items = new ArrayList<>();
        for(String json: jsons) {
            items.add(Post.deserialize(json));
        }
        // Rows arrive ordered by ascending last_date, so this returns the newest first.
        Collections.reverse(items);
        return items;
    }

    public void saveAll(ArrayList<Post> posts, DatabaseHelper databaseHelper) {
        // One ContentValues object is reused, and each put overwrites the previous post's value
        // for that key. last_date is epoch milliseconds stored in a TEXT column.
        ContentValues columns= new ContentValues();
        for(Post post : posts) {
            columns.put("gson", post.toString());
            columns.put("page_id", this.pageId);
            columns.put("last_date", System.currentTimeMillis());
            databaseHelper.insertRow(columns);
        }
    }
}
