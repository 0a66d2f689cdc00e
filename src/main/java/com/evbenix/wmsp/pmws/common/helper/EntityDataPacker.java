/*
 * Copies values into EntityData objects by reflection, from a Map keyed by field name, from the
 * rows of a JDBC ResultSet, or from the parameters of an HttpServletRequest. The pack methods walk
 * the fields declared on the entity's runtime class. In the single-object packs a field of an
 * EntityData type gets a fresh instance filled from the same source, and other fields are matched
 * by name to a key, column or parameter. A field with no modifiers is written through Field, and
 * any other through a public setter found by findSetter. Most failures on one field are swallowed
 * so the rest still load.
 */
package com.evbenix.wmsp.pmws.common.helper;

import com.evbenix.wmsp.pmws.common.EntityData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * 填充数据对象
 * 
 */
public class EntityDataPacker {

    /**
     * 将map中的数据打包到数据对象
     */
    public static void pack(Map dataset, EntityData entity) throws Exception {
       
       
        // Fills entity from dataset, where each key is a field name. Fields with no matching key
        // keep their current value. Primitive fields are converted from the value's toString text,
        // and other fields get the value as it is. Both arguments must be non-null; after that,
        // each field's failure is caught below and only skips that field.
        if (dataset == null) {
            throw new NullPointerException("Trying to pack null data repository into entity");
        }
        if (entity == null) {
            throw new NullPointerException("Trying to pack data into null data entity");
        }
     
        Class entityClass = entity.getClass(); 
  
        // getDeclaredFields returns only the fields the runtime class declares itself, so fields
        // inherited from a superclass are not filled. Static and final fields carry modifiers and
        // so go through the setter path.
        Field fields[] = entityClass.getDeclaredFields();
    
        for (int i=0; i<fields.length; i++) {
            try {
                Class fieldType     = fields[i].getType();
                String fieldName    = fields[i].getName();
                int modifiers       = fields[i].getModifiers();
                String fieldTypeName= fieldType.getName(); 
            
                // A field whose type is EntityData or a subtype is treated as a nested object and
                // is not looked up in the map by its own name.
                if (EntityData.class.isAssignableFrom(fieldType)) {
                	
                	
                	// 嵌套的EntityData
                    if (!fieldType.isArray()) {
                        // The nested instance comes from the type's no-argument constructor. If
                        // that fails (abstract type, no such constructor, no access), the
                        // exception is caught and the field is left unchanged.
                        Object fieldObject = fieldType.newInstance();
                        // 无修饰符（包访问）的字段直接赋值，其余通过setter赋值
                        if (modifiers == 0) {
                            // The whole map is handed down, so the nested object's fields are
                            // matched against the same keys as the outer ones. The object is
                            // filled before it is stored, and it replaces any instance already in
                            // the field even when no key matched.
                            pack(dataset, (EntityData) fieldObject);
                            fields[i].set(entity, fieldObject);
                        } else {
                            pack(dataset, (EntityData) fieldObject);
                            // findSetter returns null when no public setter takes exactly
                            // fieldType. invoke on null then throws, the catch below swallows it,
                            // and the freshly filled nested object is discarded.
                            Method method = findSetter(entityClass, fieldName, fieldType); 
                            Object[] callArgs = new Object[] { fieldObject };
                            method.invoke(entity, callArgs);
                        }
                    } 
                   
                } else if (dataset.containsKey(fieldName)) {
                    // A modifiers value of 0 means the field is package-private with no static,
                    // final, transient or volatile flag. Only such fields are written straight
                    // through Field; all others need a setter.
                    if (modifiers == 0) {  
                    	
                        // Primitive fields are parsed from the value's toString, so the map may
                        // hold a String or any object whose text parses. An Integer 5 and the text
                        // "5" both give 5, while "5.0" makes parseInt throw and the field keeps
                        // its old value. A null value throws on toString and is skipped the same
                        // way.
                        if (fieldTypeName.equals("short")) {
                            fields[i].setShort(entity, Short.parseShort(dataset.get(fieldName).toString()));
                        } else if (fieldTypeName.equals("int")) {
                            fields[i].setInt(entity, Integer.parseInt(dataset.get(fieldName).toString()));
                        } else if (fieldTypeName.equals("long")) {
                            fields[i].setLong(entity, Long.parseLong(dataset.get(fieldName).toString()));
                        } else if (fieldTypeName.equals("float")) {
                            fields[i].setFloat(entity, Float.parseFloat(dataset.get(fieldName).toString()));
                        } else if (fieldTypeName.equals("double")) { 
                            fields[i].setDouble(entity, Double.parseDouble(dataset.get(fieldName).toString()));
                        } else if (fieldTypeName.equals("boolean")) {
                            // Boolean.valueOf gives true only for the text "true" in any letter
                            // case; "1" or "yes" give false rather than an error.
                            fields[i].setBoolean(entity, Boolean.valueOf(dataset.get(fieldName).toString()).booleanValue());
                        } else {
                            // Non-primitive fields receive the map value object itself, with no
                            // conversion. A value of the wrong type makes set throw
                            // IllegalArgumentException and the field is skipped, while a null
                            // value is stored as null.
                            fields[i].set(entity, dataset.get(fieldName));
                        }
                    } else {
                        // The setter must be public (it may be inherited), and its parameter type
                        // must equal the field type exactly, so an int field needs setX(int), not
                        // setX(Integer). With no such setter the field is silently skipped.
                        Method method = findSetter(entityClass, fieldName, fieldType); 
                        if (method != null) {
                            if (fieldTypeName.equals("short")) {   
                                // String.valueOf turns a null map value into the text "null",
                                // which fails to parse for the numeric types and skips the field.
                                Object[] callArgs = new Object[] { Short.valueOf(String.valueOf(dataset.get(fieldName))) };
                                method.invoke(entity, callArgs);
                            } else if (fieldTypeName.equals("int")) {
                                Object[] callArgs = new Object[] { Integer.valueOf(String.valueOf(dataset.get(fieldName))) };
                                method.invoke(entity, callArgs);
                            } else if (fieldTypeName.equals("long")) { 
                                Object[] callArgs = new Object[] { Long.valueOf(String.valueOf(dataset.get(fieldName))) };
                                method.invoke(entity, callArgs);
                            } else if (fieldTypeName.equals("float")) {
                                Object[] callArgs = new Object[] { Float.valueOf(String.valueOf(dataset.get(fieldName))) };
                                method.invoke(entity, callArgs);
                            } else if (fieldTypeName.equals("double")) {
                                Object[] callArgs = new Object[] { Double.valueOf(String.valueOf(dataset.get(fieldName))) };
                                method.invoke(entity, callArgs);
                            } else if (fieldTypeName.equals("boolean")) {
                                // Here a null map value becomes "null", which Boolean.valueOf maps
                                // to false, so the setter is called with false instead of being
                                // skipped.
                                Object[] callArgs = new Object[] { Boolean.valueOf(String.valueOf(dataset.get(fieldName))) };
                                method.invoke(entity, callArgs);
                            } else {
                                // The raw map value is passed. invoke throws
                                // IllegalArgumentException if it does not fit the setter's
                                // parameter type, and the field is skipped.
                                Object[] callArgs = new Object[] { dataset.get(fieldName) };
                                method.invoke(entity, callArgs);
                            }
                        }
                    }
                }
            } catch (Exception ex) { 
                // do not handle exception, just go work on next field
            }
        }
    }
    /**
     *  将ResultSet数据打包到数据结构中
     */
    public static void pack(ResultSet dataset, EntityData prototype, ArrayList list) throws SQLException {
        // Column names are derived from field names by default, so a field userName is read from a
        // column user_Name, matched case-insensitively.
        pack(dataset, prototype, list, true);
    } 
    /**
     * 将ResultSet数据打包到数据结构中
     */ 
    public static void pack(ResultSet dataset, EntityData prototype, ArrayList list, boolean fieldToColumn) throws SQLException {
        if (dataset == null) {
            throw new NullPointerException("Trying to pack null ResultSet into entity");
        }
        if (prototype == null) {
            throw new NullPointerException("Trying to pack data into null data entity");
        }
        if (list == null) {
            throw new NullPointerException("Trying to pack data into null ArrayList");
        } 
        try {
            // Consumes the result set from its current cursor position to the end, one new entity
            // per remaining row. The cursor is left after the last row, and rows already passed
            // are not read.
            while (dataset.next()) {
                // prototype only supplies the class and is never filled itself. The class needs an
                // accessible no-argument constructor; otherwise an exception ends the whole call,
                // and entities already added stay in the list.
                EntityData entity = (EntityData) prototype.getClass().newInstance();
                pack(dataset, (EntityData) entity, fieldToColumn);
                list.add(entity);
            } 
        } catch (SQLException e) {
            throw e;
        } catch (Exception ex) {
            // Any non-SQL failure, such as one from newInstance, is rethrown as an SQLException
            // carrying the message of that exception's cause.
            throw new SQLException(ex.getCause().getMessage());
        }
    }  
    /**
     * 将ResultSet数据打包到数据对象中
     */ 
    public static void pack(ResultSet dataset, EntityData entity) throws SQLException {
        // Reads only the row the cursor is on now. next() is not called, so the caller must
        // position the cursor on a row first.
        pack(dataset, entity, true);
    }   
    /**
     * 将ResultSet数据打包到数据对象中
     */ 
    public static void pack(ResultSet dataset, EntityData entity, boolean fieldToColumn) throws SQLException {
        if (dataset == null) {
            throw new NullPointerException("Trying to pack null ResultSet into entity");
        }
        if (entity == null) {
            throw new NullPointerException("Trying to pack data into null data entity");
        }
        
       

        Class entityClass = entity.getClass(); 

        Field fields[] = entityClass.getDeclaredFields(); 

        // Metadata is fetched once, before the field loop; an SQLException here propagates to the
        // caller.
        ResultSetMetaData meta = dataset.getMetaData();

        for (int i=0; i<fields.length; i++) {
            try {
                Class fieldType     = fields[i].getType();
                String fieldName    = fields[i].getName();
                int modifiers       = fields[i].getModifiers();
                String fieldTypeName= fieldType.getName(); 

                // Nested EntityData fields are filled from the same current row, so they draw on
                // the outer row's columns.
                if (EntityData.class.isAssignableFrom(fieldType)) {
                    if (!fieldType.isArray()) {
                        Object fieldObject = fieldType.newInstance();
                        if (modifiers == 0) { 
                            pack(dataset, (EntityData)fieldObject, fieldToColumn);
                            fields[i].set(entity, fieldObject);
                        } else {
                            pack(dataset, (EntityData)fieldObject, fieldToColumn);
                            Method method = findSetter(entityClass, fieldName, fieldType);
                            Object[] callArgs = new Object[] { fieldObject };
                            method.invoke(entity, callArgs);
                        } 
                    } 
                } else { 
                    // With fieldToColumn, mkColumnNameFrom inserts an underscore before each
                    // uppercase letter: orderId becomes order_Id. That matches a column ORDER_ID
                    // because containsColumn compares in lower case. Without fieldToColumn the
                    // column name must equal the field name apart from case.
                    String colName = fieldName;
                    if (fieldToColumn) { 
						colName = mkColumnNameFrom(fieldName);
                    } 
                    // A field with no matching column is left as it is.
                    if (containsColumn(meta, colName)) {
                        if (modifiers == 0) {

                            if (fieldTypeName.equals("short")) {
                                // The value starts at zero and stays zero if the getter throws,
                                // and JDBC getters also return zero for SQL NULL. So a NULL or
                                // unreadable column writes 0 over any earlier field value rather
                                // than leaving it.
                                short value = 0;
                                try {
                                    value = dataset.getShort(colName);
                                } catch (Exception e) { }
                                fields[i].setShort(entity, value);
                            } else if (fieldTypeName.equals("int")) {
                                int value = 0;
                                try {
                                    value = dataset.getInt(colName);
                                } catch (Exception e) { }
                                fields[i].setInt(entity, value);
                            } else if (fieldTypeName.equals("long")) {
                                long value = 0L;
                                try {
                                    value = dataset.getLong(colName);
                                } catch (Exception e) { }
                                fields[i].setLong(entity, value);
                            } else if (fieldTypeName.equals("float")) {
                                float value = 0.0f;
                                try {
                                    value = dataset.getFloat(colName);
                                } catch (Exception e) { }
                                fields[i].setFloat(entity, value);
                            } else if (fieldTypeName.equals("double")) {
                                double value = 0.0;
                                try {
                                    value = dataset.getDouble(colName);
                                } catch (Exception e) { }
                                fields[i].setDouble(entity, value);
                            } else if (fieldTypeName.equals("boolean")) {
                                // SQL NULL and read failures both give false here.
                                boolean value = false;
                                try {
                                    value = dataset.getBoolean(colName);
                                } catch (Exception e) { } 
                                fields[i].setBoolean(entity, value);
                            } else {
                                try { 
									// The column's java.sql.Types code, looked up again by name,
									// decides between LOB, long binary and plain text handling.
									int colType = getColumnType(meta, colName);
                                    // For a BLOB column, a java.sql.Blob field gets the Blob
                                    // object. Any other field gets the bytes decoded as text by
                                    // readStream, which set only accepts for a field that can hold
                                    // a String. A NULL BLOB makes getBinaryStream fail, and the
                                    // field stays unchanged.
                                    if (colType == java.sql.Types.BLOB) { 
                                        if (fieldTypeName.equals("java.sql.Blob")) {
                                            fields[i].set(entity, dataset.getBlob(colName));
                                        } else {
											Blob blob = dataset.getBlob(colName);
											fields[i].set(entity, readStream(blob.getBinaryStream()));
                                        }
                                    } else if (colType == java.sql.Types.CLOB) {
                                        // CLOB columns follow the same pattern, reading the
                                        // character stream instead of bytes.
                                        if (fieldTypeName.equals("java.sql.Clob")) {
                                            fields[i].set(entity, dataset.getClob(colName));
                                        } else { 
											Clob clob = dataset.getClob(colName);
											fields[i].set(entity, readStream(clob.getCharacterStream()));
                                        }
                                    } else if (colType == java.sql.Types.BINARY || colType == java.sql.Types.LONGVARBINARY || colType == java.sql.Types.LONGVARCHAR) {
                                        // BINARY, LONGVARBINARY and LONGVARCHAR columns are read
                                        // as a byte stream and decoded to text line by line, so
                                        // the field receives a String.
                                        fields[i].set(entity, readStream(dataset.getBinaryStream(colName)));
                                    } else { 
                                        // All other column types are stored as getString text, and
                                        // SQL NULL stores null. A field that cannot hold a String
                                        // rejects the value and stays unchanged.
                                        String value = null;
                                        value = dataset.getString(colName);
                                        fields[i].set(entity, value);
                                    }
                                } catch (Exception e) { }
                            } 
                        } else { 
                            // Setter fields read the column once as text and convert it, instead
                            // of using typed getters.
                            Method method = findSetter(entityClass, fieldName, fieldType); 
                            if (method != null) {
                                String value = null;
                                try {
                                    // value is null both for SQL NULL and when getString fails.
                                    // The primitive branches below then call no setter at all,
                                    // unlike the direct path, which writes 0.
                                    value = dataset.getString(colName);
                                } catch (Exception e) { }
                                if (fieldTypeName.equals("short")) {
                                    if (value != null) {
                                        Object[] callArgs = new Object[] { Short.valueOf(value) };
                                        method.invoke(entity, callArgs);
                                    }
                                } else if (fieldTypeName.equals("int")) {
                                    if (value != null) {
                                        // Text is parsed by the wrapper's valueOf: "42" gives 42,
                                        // but "42.0" throws NumberFormatException, which reaches
                                        // the outer catch and skips only this field.
                                        Object[] callArgs = new Object[] { Integer.valueOf(value) };
                                        method.invoke(entity, callArgs);
                                    }
                                } else if (fieldTypeName.equals("long")) {
                                    if (value != null) {
                                        Object[] callArgs = new Object[] { Long.valueOf(value) };
                                        method.invoke(entity, callArgs);
                                    }
                                } else if (fieldTypeName.equals("float")) {
                                    if (value != null) {
                                        Object[] callArgs = new Object[] { Float.valueOf(value) };
                                        method.invoke(entity, callArgs);
                                    }
                                } else if (fieldTypeName.equals("double")) {
                                    if (value != null) {
                                        Object[] callArgs = new Object[] { Double.valueOf(value) };
                                        method.invoke(entity, callArgs);
                                    }
                                } else if (fieldTypeName.equals("boolean")) {
                                    if (value != null) {
                                        // Boolean.valueOf gives true only for "true" in any case,
                                        // so column text such as "1" passes false.
                                        Object[] callArgs = new Object[] { Boolean.valueOf(value) };
                                        method.invoke(entity, callArgs);
                                    }
                                } else { 
									try { 
                                        // Non-primitive setter fields repeat the column-type
                                        // dispatch of the direct path, passing the Blob, Clob or
                                        // decoded text to the setter instead of storing it. Any
                                        // failure in this block is swallowed here.
                                        int colType = getColumnType(meta, colName);
                                        if (colType == java.sql.Types.BLOB) { 
                                            if (fieldTypeName.equals("java.sql.Blob")) {
                                                Object[] callArgs = new Object[] { dataset.getBlob(colName) };
                                                method.invoke(entity, callArgs);
                                            } else {
												Blob blob = dataset.getBlob(colName);
                                                Object[] callArgs = new Object[] { readStream(blob.getBinaryStream()) };
                                                method.invoke(entity, callArgs);
                                            }
                                        } else if (colType == java.sql.Types.CLOB) {
                                            if (fieldTypeName.equals("java.sql.Clob")) {
                                                Object[] callArgs = new Object[] { dataset.getClob(colName) };
                                                method.invoke(entity, callArgs);
                                            } else { 
												Clob clob = dataset.getClob(colName);
                                                Object[] callArgs = new Object[] { readStream(clob.getCharacterStream()) };
                                                method.invoke(entity, callArgs);
                                            }
                                        } else if (colType == java.sql.Types.BINARY || colType == java.sql.Types.LONGVARBINARY || colType == java.sql.Types.LONGVARCHAR) {
                                            Object[] callArgs = new Object[] { readStream(dataset.getBinaryStream(colName)) };
                                            method.invoke(entity, callArgs);
                                        } else { 
                                            // For plain columns a setter that accepts a String
                                            // receives the text. Any other setter receives the
                                            // column value converted by the driver to its type.
                                            if (value != null) {
                                                // The isInstance check also passes the text for
                                                // supertypes such as Object or CharSequence.
                                                // Otherwise getObject(String, Class) asks the driver
                                                // for that type, and a conversion the driver does
                                                // not support throws and is swallowed.
                                                Object[] callArgs = new Object[] { fieldType.isInstance(value) ? value : dataset.getObject(colName, fieldType) };
                                                method.invoke(entity, callArgs);
                                            } 
                                        }
                                    } catch (Exception e) { }
                                } 
                            }
                        }
                    } 
                } 
            } catch (SQLException e) {
                // An SQLException, for example from a nested object's getMetaData call, aborts the
                // whole pack; any other exception skips only the current field.
                throw e;
            } catch (Exception ex) {
                // do not handle exception, just go work on next field
            }
        }
    }
    /**
     * 将ResultSet中的数据打包到数据对象中。（自行进行字段和数据列的匹配）
     */
    public static void packTo(ResultSet dataset, EntityData entity) throws SQLException {
        // packTo works the other way round from pack: it walks the result set's columns and looks
        // for a field named after each one, reading the current row without moving the cursor. It
        // has no nested-object or LOB handling, and a failure on one column only skips that
        // column.
        if (dataset == null) {
            throw new NullPointerException("Trying to pack null ResultSet into entity");
        }
        if (entity == null) {
            throw new NullPointerException("Trying to pack data into null data entity");
        }

        try { 
            Class entityClass = entity.getClass(); 

            ResultSetMetaData meta = dataset.getMetaData();

            if (meta != null) { 

                // Column indexes are 1-based, so the loop runs from 1 to the column count
                // inclusive.
                int num = meta.getColumnCount();

                for (int i=1; i<=num; i++) {

                    try { 

                        String colName = meta.getColumnName(i);

                        // mkFieldNameFrom turns ORDER_ITEM_ID into orderItemId: the first
                        // underscore-separated token is lower-cased and each later one is
                        // capitalised. A column without underscores is only lower-cased, so
                        // OrderId maps to orderid.
                        String fieldName = mkFieldNameFrom(colName);

                        if (fieldName != null) { 
                            // getDeclaredField throws NoSuchFieldException when the class itself
                            // declares no such field, and inherited fields are not found either.
                            // The catch below then moves on to the next column.
                            Field field = entityClass.getDeclaredField(fieldName);

                            if (field != null) { 
                                Class fieldType = field.getType();
                                String fieldTypeName = fieldType.getName(); 
                                if (field.getModifiers() == 0) { 
                                    // Typed getters return 0 or false for SQL NULL, so NULL
                                    // columns overwrite package fields with zero values.
                                    if (fieldTypeName.equals("short")) {
                                        field.setShort(entity, dataset.getShort(colName));
                                    } else if (fieldTypeName.equals("int")) {
                                        field.setInt(entity, dataset.getInt(colName));
                                    } else if (fieldTypeName.equals("long")) {
                                        field.setLong(entity, dataset.getLong(colName));
                                    } else if (fieldTypeName.equals("float")) {
                                        field.setFloat(entity, dataset.getFloat(colName));
                                    } else if (fieldTypeName.equals("double")) {
                                        field.setDouble(entity, dataset.getDouble(colName));
                                    } else if (fieldTypeName.equals("boolean")) {
                                        field.setBoolean(entity, dataset.getBoolean(colName));
                                    } else {
                                        // Every other package field gets the column's text. A
                                        // field whose type cannot hold a String makes set throw,
                                        // and the column is skipped.
                                        field.set(entity, dataset.getString(colName));
                                    }
                                } else {
                                    Method method = findSetter(entityClass, fieldName, fieldType);
                                    if (method != null) {
                                        if (fieldTypeName.equals("short")) {
                                            // A NULL column gives getString null, and
                                            // valueOf(null) throws NumberFormatException for the
                                            // numeric types, so NULL leaves these setter fields
                                            // untouched.
                                            Object[] callArgs = new Object[] { Short.valueOf(dataset.getString(colName)) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("int")) {
                                            Object[] callArgs = new Object[] { Integer.valueOf(dataset.getString(colName)) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("long")) { 
                                            Object[] callArgs = new Object[] { Long.valueOf(dataset.getString(colName)) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("float")) {
                                            Object[] callArgs = new Object[] { Float.valueOf(dataset.getString(colName)) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("double")) {
                                            Object[] callArgs = new Object[] { Double.valueOf(dataset.getString(colName)) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("boolean")) {
                                            // Boolean.valueOf(null) returns false, so a NULL
                                            // column calls the setter with false.
                                            Object[] callArgs = new Object[] { Boolean.valueOf(dataset.getString(colName)) };
                                            method.invoke(entity, callArgs);
                                        } else {
                                            // Types that can take a String (String, Object,
                                            // CharSequence and the like) get the text; any other
                                            // type is converted by the driver through
                                            // getObject(String, Class).
                                            Object[] callArgs = new Object[] { fieldType.isAssignableFrom(String.class) ? dataset.getString(colName) : dataset.getObject(colName, fieldType) };
                                            method.invoke(entity, callArgs);
                                        } 
                                    } 
                                }
                            }
                        }
                    } catch (Exception e) {
                        // do not handle the exception
                    } 
                }
            }
        } catch (SQLException e) {
            // Failures in getMetaData or getColumnCount reach the caller as SQLException; failures
            // inside one column were already swallowed above.
            throw e;
        } catch (Exception ex) {
            throw new SQLException(ex.getCause().getMessage());
        }
    }

//  web
    /**
     * 将HttpServletRequest的请求参数打包到数据对象的list集合中
     */
    public static void pack(HttpServletRequest dataset, EntityData prototype, ArrayList list) {

        // Builds one entity per position in the request's multi-valued parameters: entity j takes
        // the j-th value of every parameter named like one of its fields. Only primitive and
        // String fields are filled; nested EntityData fields and array fields are ignored.
        if (dataset == null) {
            throw new NullPointerException("Trying to pack null HttpServletRequest into entity");
        }
        if (prototype == null) {
            throw new NullPointerException("Trying to pack data into null data entity");
        }
        if (list == null) {
            throw new NullPointerException("Trying to pack data into null ArrayList");
        }  
        Class entityClass = prototype.getClass(); 
        Field fields[] = entityClass.getDeclaredFields(); 

        // The number of entities is the value count of the first field, in getDeclaredFields
        // order, that has any parameter. With fields id then name and a request id=1&id=2&name=a,
        // num is 2: entity 0 gets id 1 and name "a", and entity 1 gets id 2 and no name. If no
        // field has a parameter, num stays 0 and the list is unchanged.
        int num = 0;
        for (int i=0; i<fields.length; i++) { 
            String fieldName = fields[i].getName(); 
            String[] values = dataset.getParameterValues(fieldName);
            if (values != null) {
                num = values.length;
                break;
            }
        }
        for (int j=0; j < num; j++) { 
            try {
                // Each entity is a new instance of the prototype's class. If the constructor
                // fails, that position is skipped and later positions still run.
                EntityData entity = (EntityData) prototype.getClass().newInstance(); 
                for (int i=0; i<fields.length; i++) { 
                    try {
                        Class fieldType     = fields[i].getType();
                        String fieldName    = fields[i].getName();
                        int modifiers       = fields[i].getModifiers();
                        String fieldTypeName= fieldType.getName(); 
                        
                        if (!EntityData.class.isAssignableFrom(fieldType) && !fieldType.isArray()) { 
                            String[] paramValues = dataset.getParameterValues(fieldName);
                            if (paramValues != null) {
                               
                                if (modifiers == 0) { 
                                  
                                    if (fieldTypeName.equals("short")) {
                                        // Values are parsed as sent, with no trimming or
                                        // stripping, so "", " 7" or "1,000" make the parse throw
                                        // and leave the field at its default.
                                        fields[i].setShort(entity, Short.parseShort(paramValues[j]));
                                    } else if (fieldTypeName.equals("int")) {
                                        fields[i].setInt(entity, Integer.parseInt(paramValues[j]));
                                    } else if (fieldTypeName.equals("long")) {
                                        fields[i].setLong(entity, Long.parseLong(paramValues[j]));
                                    } else if (fieldTypeName.equals("float")) {
                                        fields[i].setFloat(entity, Float.parseFloat(paramValues[j]));
                                    } else if (fieldTypeName.equals("double")) { 
                                        fields[i].setDouble(entity, Double.parseDouble(paramValues[j]));
                                    } else if (fieldTypeName.equals("boolean")) {
                                        // The text counts as true only when it is "true" in any
                                        // case; "on" or "1" give false.
                                        fields[i].setBoolean(entity, Boolean.valueOf(paramValues[j]).booleanValue());
                                    } else if (fieldTypeName.equals("java.lang.String")) {
                                        // Object fields other than String are not filled on this
                                        // path.
                                        fields[i].set(entity, paramValues[j]);
                                    }
                                } else {
                                  
                                    // Setter fields take the same conversions, through a public
                                    // setter whose parameter type equals the field type.
                                    Method method = findSetter(entityClass, fieldName, fieldType); 
                                    if (method != null) {
                                        if (fieldTypeName.equals("short")) {
                                            Object[] callArgs = new Object[] { Short.valueOf(paramValues[j]) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("int")) {
                                            Object[] callArgs = new Object[] { Integer.valueOf(paramValues[j]) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("long")) { 
                                            Object[] callArgs = new Object[] { Long.valueOf(paramValues[j]) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("float")) {
                                            Object[] callArgs = new Object[] { Float.valueOf(paramValues[j]) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("double")) {
                                            Object[] callArgs = new Object[] { Double.valueOf(paramValues[j]) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("boolean")) {
                                            Object[] callArgs = new Object[] { Boolean.valueOf(paramValues[j]) };
                                            method.invoke(entity, callArgs);
                                        } else if (fieldTypeName.equals("java.lang.String")) {
                                            Object[] callArgs = new Object[] { paramValues[j] };
                                            method.invoke(entity, callArgs);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) { 
                    }
                }

                // The entity is added even when none of its fields could be set, so the list grows
                // by num unless a constructor failed.
                list.add(entity);

            } catch (Exception e) { 
            }
        }
    }

    /**
     * 将HttpServletRequest的请求参数打包到数据对象中
     */
    public static void pack(HttpServletRequest dataset, EntityData entity) throws Exception {

        // Fills a single entity from the request. Scalar fields take the first value of their
        // parameter, primitive and String array fields take all values, and nested EntityData
        // fields are filled recursively from the same request.
        if (dataset == null) {
            throw new NullPointerException("Trying to pack null HttpServletRequest into entity");
        }
        if (entity == null) {
            throw new NullPointerException("Trying to pack data into null data entity");
        }
        
        Class entityClass = entity.getClass();
     
        Field fields[] = entityClass.getDeclaredFields();
      
        for (int i=0; i<fields.length; i++) {
            try {
                Class fieldType     = fields[i].getType();
                String fieldName    = fields[i].getName();
                int modifiers       = fields[i].getModifiers();
                String fieldTypeName= fieldType.getName(); 
                // Nested objects see the same parameter names as their parent, so a parameter
                // named id fills id in both when both declare it.
                if (EntityData.class.isAssignableFrom(fieldType)) {
                    
                    if (!fieldType.isArray()) {
                        Object fieldObject = fieldType.newInstance();
                        if (modifiers == 0) { 
                            pack(dataset, (EntityData) fieldObject);
                            fields[i].set(entity, fieldObject);
                        } else {
                            pack(dataset, (EntityData) fieldObject);
                            Method method = findSetter(entityClass, fieldName, fieldType);
                            Object[] callArgs = new Object[] { fieldObject };
                            method.invoke(entity, callArgs);
                        }
                    } 
                } else { 
                    // getParameterValues returns null when the parameter is absent, and the field
                    // then keeps its value. A parameter sent with an empty value gives a
                    // one-element array holding "".
                    String[] paramValues = dataset.getParameterValues(fieldName);
                    if (paramValues != null) {
                        if (modifiers == 0) {
                           
                            if (fieldTypeName.equals("short")) {
                                // Only the first value is used for scalar fields, and extra values
                                // are ignored. Parsing is strict here, unlike the array helpers,
                                // so "1,000" leaves an int field unchanged.
                                fields[i].setShort(entity, Short.parseShort(paramValues[0]));
                            } else if (fieldTypeName.equals("int")) {
                                fields[i].setInt(entity, Integer.parseInt(paramValues[0]));
                            } else if (fieldTypeName.equals("long")) {
                                fields[i].setLong(entity, Long.parseLong(paramValues[0]));
                            } else if (fieldTypeName.equals("float")) {
                                fields[i].setFloat(entity, Float.parseFloat(paramValues[0]));
                            } else if (fieldTypeName.equals("double")) {
                                fields[i].setDouble(entity, Double.parseDouble(paramValues[0]));
                            } else if (fieldTypeName.equals("boolean")) {
                                fields[i].setBoolean(entity, Boolean.valueOf(paramValues[0]).booleanValue());
                            } else if (fieldTypeName.equals("[Z")) {
                                // The names [Z, [S, [I, [J, [F and [D are the Class.getName forms
                                // of boolean[], short[], int[], long[], float[] and double[]. Each
                                // array gets one element per parameter value, converted leniently
                                // by the get...Values helpers.
                                fields[i].set(entity, getBooleanValues(paramValues));
                            } else if (fieldTypeName.equals("[S")) { 
                                fields[i].set(entity, getShortValues(paramValues));
                            } else if (fieldTypeName.equals("[I")) { 
                                // For example, the values "12", "" and "3 kg" give the int array
                                // {12, 0, 3}.
                                fields[i].set(entity, getIntValues(paramValues));
                            } else if (fieldTypeName.equals("[J")) { 
                                fields[i].set(entity, getLongValues(paramValues));
                            } else if (fieldTypeName.equals("[F")) { 
                                fields[i].set(entity, getFloatValues(paramValues));
                            } else if (fieldTypeName.equals("[D")) { 
                                fields[i].set(entity, getDoubleValues(paramValues));
                            } else if (fieldTypeName.equals("java.lang.String")) {
                                fields[i].set(entity, paramValues[0]);
                            } else { 
                                // Any other type, such as String[], receives the raw parameter
                                // array.
                                fields[i].set(entity, paramValues);
                            }
                        } else {
                             
                            // The setter path mirrors the direct one; the parameter type of the
                            // public setter must equal the field type.
                            Method method = findSetter(entityClass, fieldName, fieldType); 
                            if (method != null) {
                                if (fieldTypeName.equals("short")) {
                                    Object[] callArgs = new Object[] { Short.valueOf(paramValues[0]) };
                                    method.invoke(entity, callArgs);
                                } else if (fieldTypeName.equals("int")) {
                                    Object[] callArgs = new Object[] { Integer.valueOf(paramValues[0]) };
                                    method.invoke(entity, callArgs);
                                } else if (fieldTypeName.equals("long")) { 
                                    Object[] callArgs = new Object[] { Long.valueOf(paramValues[0]) };
                                    method.invoke(entity, callArgs);
                                } else if (fieldTypeName.equals("float")) {
                                    Object[] callArgs = new Object[] { Float.valueOf(paramValues[0]) };
                                    method.invoke(entity, callArgs);
                                } else if (fieldTypeName.equals("double")) {
                                    Object[] callArgs = new Object[] { Double.valueOf(paramValues[0]) };
                                    method.invoke(entity, callArgs);
                                } else if (fieldTypeName.equals("boolean")) {
                                    Object[] callArgs = new Object[] { Boolean.valueOf(paramValues[0]) };
                                    method.invoke(entity, callArgs);
                                } else if (fieldTypeName.equals("[Z")) {
                                    method.invoke(entity, new Object[] { getBooleanValues(paramValues) });
                                } else if (fieldTypeName.equals("[S")) { 
                                    method.invoke(entity, new Object[] { getShortValues(paramValues) });
                                } else if (fieldTypeName.equals("[I")) {
                                    method.invoke(entity, new Object[] { getIntValues(paramValues) });
                                } else if (fieldTypeName.equals("[J")) { 
                                    method.invoke(entity, new Object[] { getLongValues(paramValues) });
                                } else if (fieldTypeName.equals("[F")) {
                                    method.invoke(entity, new Object[] { getFloatValues(paramValues) });
                                } else if (fieldTypeName.equals("[D")) {
                                    method.invoke(entity, new Object[] { getDoubleValues(paramValues) });
                                } else if (fieldTypeName.equals("java.lang.String")) {
                                    method.invoke(entity, new Object[] { paramValues[0] });
                                } else if (fieldTypeName.equals("[Ljava.lang.String;")) {
                                    // A String[] setter gets the whole array wrapped as its single
                                    // argument.
                                    method.invoke(entity, new Object[] { paramValues });
                                } else {
                                    // For any other type the parameter array itself becomes the
                                    // argument list, one value per argument. With a one-parameter
                                    // setter this succeeds only for a single value whose String
                                    // the parameter type accepts, such as Object; otherwise it
                                    // fails and the field is skipped.
                                    method.invoke(entity, paramValues);
                                }
                            } 
                        }
                    }
                }
            } catch (Exception ex) {
                // do not handle exception, just go work on next field
            }
        }
    }

        
    /**
     * Finds the java.sql.Types code of the first column whose name equals columnName ignoring
     * case. It returns 0 when there is no match, when the metadata is null or empty, or when a
     * lookup fails; callers then treat the column as plain text.
     */
    private static int getColumnType(ResultSetMetaData meta, String columnName) {

        int columnType = 0;
        
        try {
            if ((meta != null) && (meta.getColumnCount() > 0)) {

                int colCnt = meta.getColumnCount();
                for (int i=1; i<=colCnt; i++) { 
                    String colName = meta.getColumnName(i);
                    if (columnName.equalsIgnoreCase(colName)) {
                        columnType = meta.getColumnType(i);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // do not handle exception
        }

        return columnType;
    }


    
    /**
     * Looks up a public method by exact name and parameter type through Class.getMethod, which
     * also finds inherited public methods. A null argType means a no-argument method. Any lookup
     * failure gives null rather than an exception; only a null or empty name throws.
     */
    private static Method findMethod(Class cls, String name, Class argType) throws Exception {

        if ((name == null) || (name.equals(""))) {
            throw new NullPointerException("trying to find setter by null name");
        }

        Method method = null;

        try {
            if (argType == null) { // no-arg method
                method = cls.getMethod(name, null);
            } else {
                Class[] argTypes = new Class[] { argType };
                method = cls.getMethod(name, argTypes);
            }
        } catch (Exception ex) {
            // do not handle exception
        }

        return method;
    } 

    
    /**
     * Builds the setter name from a field name, so userName gives setUserName. A name that already
     * starts with "set" is used unchanged, so a field named settings is looked up as a method
     * called settings.
     */
    private static Method findSetter(Class cls, String name, Class argType) throws Exception {

        if ((name == null) || (name.equals(""))) {
            throw new NullPointerException("trying to find setter by null name");
        }

        String setterName = null;
        
        if (name.startsWith("set")) {
            setterName = name;
        } else {
            setterName = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
        }

        return findMethod(cls, setterName, argType);
    }

   
    /**
     * Uses the same naming rule as findSetter with the prefix get, so total gives getTotal.
     * argType is the getter's parameter type, or null for none.
     */
    private static Method findGetter(Class cls, String name, Class argType) throws Exception {

        if ((name == null) || (name.equals(""))) {
            throw new NullPointerException("trying to find setter by null name");
        }

        String getterName = null;
        
        if (name.startsWith("get")) {
            getterName = name;
        } else {
            getterName = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
        }

        return findMethod(cls, getterName, argType);
    }

    /**
     * Converts an underscore-separated column name to camel case. StringTokenizer drops empty
     * tokens, so ORDER__ID and _ORDER_ID both give orderId. A null name gives "".
     */
    private static String mkFieldNameFrom(String columnName) {

        String fieldName = "";

        if (columnName != null) {
            StringTokenizer tokenizer = new StringTokenizer(columnName, "_");
            // countTokens is 0 only when the name is empty or made only of underscores, and the
            // name is then returned as it is.
            if (tokenizer.countTokens() == 0) {
                fieldName = columnName;
            } else {
                int i = 0;
                while (tokenizer.hasMoreTokens()) {
                    if (i == 0) {
                        fieldName += tokenizer.nextToken().toLowerCase();
                    } else {
                        String tmp = tokenizer.nextToken().toLowerCase();
                        if (tmp.length() > 0) {
                            fieldName += tmp.substring(0, 1).toUpperCase() + tmp.substring(1);
                        }
                    }
                    i++;
                }
            }
        }

        return fieldName;
    }

    /**
     * Reads the whole stream as text in the platform default charset, line by line, with "\n"
     * after every line, so the bytes a CR LF b give "a\nb\n". A null stream gives "", and a read
     * error returns whatever was read before it.
     */
    private static String readStream(InputStream is) {

        StringBuffer sb = new StringBuffer();

        if (is != null) {

            try { 

                String line = null;

                BufferedReader br = new BufferedReader(new InputStreamReader(is));

                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                } 
            } catch (Exception ex) {
                // exception ignored
            }
        }

        return sb.toString();
    }


    /**
     * Does the same line-by-line copy for a character Reader, used for CLOB contents: line endings
     * become "\n", and a "\n" follows every line, the last one included.
     */
    private static String readStream(Reader reader) {

        StringBuffer sb = new StringBuffer();

        if (reader != null) {

            try { 

                String line = null;

                BufferedReader br = new BufferedReader(reader);

                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                } 
            } catch (Exception ex) {
                // exception ignored
            }
        }

        return sb.toString();
    }

    /**
     * Inserts an underscore before each ASCII uppercase letter and keeps the letter case:
     * orderItemId gives order_Item_Id, and a leading capital gives a leading underscore (Id gives
     * _Id). Digits and other characters pass through. A null name gives null, which containsColumn
     * reports as absent.
     */
    private static String mkColumnNameFrom(String fieldName) {

        char ch;

        StringBuffer columnName = new StringBuffer();

        if (fieldName == null) {
            return null;
        }

        int num = fieldName.length();

        for (int i=0; i<num; i++) {
            ch = fieldName.charAt(i);
            if ((ch >= 'A') && (ch <= 'Z')) {
                columnName.append('_');
            }
            columnName.append(ch);
        }

        return columnName.toString();
    }

    /**
     * Converts to boxed booleans: blank entries become null, and others go through
     * Boolean.valueOf, so only "true" in any case gives TRUE. Entries must be non-null, since each
     * one is trimmed.
     */
    private static Boolean[] getBooleans(String[] texts) {

        Boolean[] result = new Boolean[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                result[i] = Boolean.valueOf(texts[i]);
            } else {
                result[i] = null;
            }
        }

        return result;
    }

    /**
     * Gives primitive booleans: blank entries give false, and others are true only for "true" in
     * any case. The blank check trims, but the converted text is the untrimmed entry, so " true"
     * gives false.
     */
    private static boolean[] getBooleanValues(String[] texts) {

        boolean[] result = new boolean[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                result[i] = (new Boolean(texts[i])).booleanValue();
            } else {
                result[i] = false;
            }
        }

        return result;
    }

    /**
     * Converts to boxed shorts; blank or unparsable entries give null. getNumericStr first drops
     * everything except digits and signs, so "1,200" gives 1200, while "99999" overflows and gives
     * null.
     */
    private static Short[] getShorts(String[] texts) {

        Short[] result = new Short[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Short.valueOf(getNumericStr(texts[i], true));
                } catch (NumberFormatException e) {
                    result[i] = null;
                }
            } else {
                result[i] = null;
            }
        }

        return result;
    }

    /**
     * Works like getShorts, but failures give 0 instead of null.
     */
    private static short[] getShortValues(String[] texts) {

        short[] result = new short[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Short.parseShort(getNumericStr(texts[i], true));
                } catch (NumberFormatException e) {
                    result[i] = 0;
                }
            } else {
                result[i] = 0;
            }
        }

        return result;
    }

    /**
     * Converts to boxed ints after the same digit-and-sign filter. Blank or unparsable entries
     * give null, for example "--5", or "x", which filters to "".
     */
    private static Integer[] getInts(String[] texts) {

        Integer[] result = new Integer[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Integer.valueOf(getNumericStr(texts[i], true));
                } catch (NumberFormatException e) {
                    result[i] = null;
                }
            } else {
                result[i] = null;
            }
        }

        return result;
    }

    /**
     * Gives primitive ints with the same filter, and 0 for blank or unparsable entries. A decimal
     * point is dropped too, so "12.5" becomes 125, not 12.
     */
    private static int[] getIntValues(String[] texts) {

        int[] result = new int[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Integer.parseInt(getNumericStr(texts[i], true));
                } catch (NumberFormatException e) {
                    result[i] = 0;
                }
            } else {
                result[i] = 0;
            }
        }

        return result;
    }

    /**
     * Boxed floats keep the decimal point, so "1,234.5" gives 1234.5; blank or unparsable entries
     * give null. Exponents are lost, since the letter e is filtered out.
     */
    private static Float[] getFloats(String[] texts) {

        Float[] result = new Float[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Float.valueOf(getNumericStr(texts[i], false));
                } catch (NumberFormatException e) {
                    result[i] = null;
                }
            } else {
                result[i] = null;
            }
        }

        return result;
    }

    /**
     * Gives primitive floats with the same filter, and 0.0f for blank or unparsable entries.
     */
    private static float[] getFloatValues(String[] texts) {

        float[] result = new float[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Float.parseFloat(getNumericStr(texts[i], false));
                } catch (NumberFormatException e) {
                    result[i] = 0.0f;
                }
            } else {
                result[i] = 0.0f;
            }
        }

        return result;
    }

    /**
     * Boxed longs use the filter that keeps '.', so "12.5" stays 12.5 and Long.valueOf rejects it,
     * giving null, while "1,000" gives 1000.
     */
    private static Long[] getLongs(String[] texts) {

        Long[] result = new Long[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Long.valueOf(getNumericStr(texts[i], false));
                } catch (NumberFormatException e) {
                    result[i] = null;
                }
            } else {
                result[i] = null;
            }
        }

        return result;
    }

    /**
     * Gives primitive longs with the same '.'-keeping filter, so "3.0" and blanks both give 0.
     */
    private static long[] getLongValues(String[] texts) {

        long[] result = new long[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Long.parseLong(getNumericStr(texts[i], false));
                } catch (NumberFormatException e) {
                    result[i] = 0;
                }
            } else {
                result[i] = 0;
            }
        }

        return result;
    }

    /**
     * Boxed doubles keep the decimal point; blank or unparsable entries give null.
     */
    private static Double[] getDoubles(String[] texts) {

        Double[] result = new Double[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Double.valueOf(getNumericStr(texts[i], false));
                } catch (NumberFormatException e) {
                    result[i] = null;
                }
            } else {
                result[i] = null;
            }
        }

        return result;
    }

    /**
     * Gives primitive doubles; blank or unparsable entries give 0.
     */
    private static double[] getDoubleValues(String[] texts) {

        double[] result = new double[texts.length];

        for (int i=0; i<texts.length; i++) {
            if (!(texts[i].trim().equals(""))) {
                try {
                    result[i] = Double.parseDouble(getNumericStr(texts[i], false));
                } catch (NumberFormatException e) {
                    result[i] = 0;
                }
            } else {
                result[i] = 0;
            }
        }

        return result;
    }

    /**
     * Keeps only the characters a number may need and drops the rest, so separators, units and
     * spaces vanish. "-1,234.5 kg" gives "-12345" when sensitive is true and "-1234.5" when it is
     * false. Signs are kept wherever they appear, so "10-20" stays as it is and then fails to
     * parse.
     */
    private static String getNumericStr(String text,boolean sensitive){
        char ch;
        StringBuffer result=new StringBuffer();
         if(sensitive){
             for (int i=0; i<text.length(); i++) {
                 ch = text.charAt(i);
                 if ((ch >= '0' && ch <= '9') || ch == '+' || ch == '-') {
                     result.append(ch);
                 }
             }
         }else{
             for (int i=0; i<text.length(); i++) {
                 ch = text.charAt(i);
                 if ((ch >= '0' && ch <= '9') || ch == '+' || ch == '-'|| ch=='.') {
                     result.append(ch);
                 }
             }
         }

        return result.toString();
    }

    /**
     * Reports whether any column's name equals columnName once both are lower-cased. Null
     * metadata, a null name or a metadata error all give false, and the callers then skip the
     * field.
     */
    private static boolean containsColumn(ResultSetMetaData meta, String columnName) {

        if ((meta != null) && (columnName != null)) { 
            try {
                for (int i=1; i<=meta.getColumnCount(); i++) {
                  
                    if (columnName.toLowerCase().equals(meta.getColumnName(i).toLowerCase())) {
                        return true;
                    }
                } 
            } catch (Exception ex) {
                return false;
            }
        }

        return false;
    }
}
