/*
 * Holds one setting as an id, a name and a value string, each reached only through its getter and
 * setter; all three stay null until set or filled by a reflective parser.
 */
package com.norrolor.melritix.basemodule.personalmodel;

public class ThemeSetting {

    private String ColumnId;
    private String ColumnName;
    private String ColumnValue;

    public String getColumnId() {
        return ColumnId;
    }

    public void setColumnId(String columnId) {
        ColumnId = columnId;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public String getColumnValue() {
        return ColumnValue;
    }

    public void setColumnValue(String columnValue) {
        ColumnValue = columnValue;
    }
}
