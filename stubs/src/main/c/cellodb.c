/*
 * Stand-in for the node database and its JNI layer (libcellodb.so).
 *
 * Implements the natives of se.elnolia.cello.persistence.DbWrapper, DbStringWrapper and
 * DbTransaction, and se.elnolia.cello.support.debug.Assert, over an SQLite file. The file is
 * named by the Java system property cello.db.file (default cello.db in the working directory).
 *
 * Statements sent with update() are kept per transaction id and run in one SQLite transaction
 * when DbTransaction.commit() is called; DbTransaction.rollback() drops them. Reads see what
 * has been committed.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sqlite3.h>

#define DB_ACCESS_EXCEPTION "se/elnolia/cello/persistence/DbAccessException"
#define DB_TABLE_EXISTS_EXCEPTION "se/elnolia/cello/persistence/DbTableExistsException"

typedef struct Transaction {
    int id;
    int count;
    int capacity;
    char **statements;
    struct Transaction *next;
} Transaction;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static sqlite3 **connections = NULL;
static int connectionCount = 0;
static Transaction *transactions = NULL;

static void throwException(JNIEnv *env, const char *className, const char *message) {
    jclass cls = (*env)->FindClass(env, className);
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, message);
    }
}

static void throwSqliteError(JNIEnv *env, sqlite3 *db) {
    throwException(env, DB_ACCESS_EXCEPTION, db == NULL ? "cannot open database" : sqlite3_errmsg(db));
}

/* Opens the database file named by the system property cello.db.file. */
static sqlite3 *openDb(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring path = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "cello.db.file"), (*env)->NewStringUTF(env, "cello.db"));
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    sqlite3 *db = NULL;
    int rc = sqlite3_open(file, &db);
    (*env)->ReleaseStringUTFChars(env, path, file);
    if (rc != SQLITE_OK) {
        throwSqliteError(env, db);
        sqlite3_close(db);
        return NULL;
    }
    sqlite3_busy_timeout(db, 10000);
    return db;
}

static sqlite3 *getConnection(JNIEnv *env, jint id) {
    sqlite3 *db = NULL;
    pthread_mutex_lock(&lock);
    if (id > 0 && id <= connectionCount) {
        db = connections[id - 1];
    }
    pthread_mutex_unlock(&lock);
    if (db == NULL) {
        throwException(env, DB_ACCESS_EXCEPTION, "not connected to the database");
    }
    return db;
}

static jint connectDb(JNIEnv *env) {
    sqlite3 *db = openDb(env);
    int id;
    if (db == NULL) {
        return -1;
    }
    pthread_mutex_lock(&lock);
    for (id = 0; id < connectionCount && connections[id] != NULL; id++) {
    }
    if (id == connectionCount) {
        connections = realloc(connections, sizeof(sqlite3 *) * ++connectionCount);
    }
    connections[id] = db;
    pthread_mutex_unlock(&lock);
    return id + 1;
}

static jint disconnectDb(JNIEnv *env, jint id) {
    sqlite3 *db = getConnection(env, id);
    if (db == NULL) {
        return -1;
    }
    pthread_mutex_lock(&lock);
    connections[id - 1] = NULL;
    pthread_mutex_unlock(&lock);
    sqlite3_close(db);
    return 0;
}

/* Prepares "SELECT <columns> FROM <table> <where>"; the table name is quoted as an identifier. */
static sqlite3_stmt *prepareSelect(JNIEnv *env, sqlite3 *db, const char *columns, jstring tableName,
        const char *where) {
    const char *table = (*env)->GetStringUTFChars(env, tableName, NULL);
    char *sql = sqlite3_mprintf("SELECT %s FROM \"%w\" %s", columns, table, where);
    sqlite3_stmt *stmt = NULL;
    (*env)->ReleaseStringUTFChars(env, tableName, table);
    if (sqlite3_prepare_v2(db, sql, -1, &stmt, NULL) != SQLITE_OK) {
        throwSqliteError(env, db);
        stmt = NULL;
    }
    sqlite3_free(sql);
    return stmt;
}

static jboolean tableExists(JNIEnv *env, sqlite3 *db, jstring tableName) {
    const char *table = (*env)->GetStringUTFChars(env, tableName, NULL);
    sqlite3_stmt *stmt = NULL;
    jboolean exists = JNI_FALSE;
    if (sqlite3_prepare_v2(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
            -1, &stmt, NULL) != SQLITE_OK) {
        throwSqliteError(env, db);
    } else {
        sqlite3_bind_text(stmt, 1, table, -1, SQLITE_TRANSIENT);
        if (sqlite3_step(stmt) == SQLITE_ROW) {
            exists = sqlite3_column_int(stmt, 0) > 0 ? JNI_TRUE : JNI_FALSE;
        } else {
            throwSqliteError(env, db);
        }
    }
    sqlite3_finalize(stmt);
    (*env)->ReleaseStringUTFChars(env, tableName, table);
    return exists;
}

static void createTable(JNIEnv *env, jint id, jstring tableName, const char *columns) {
    sqlite3 *db = getConnection(env, id);
    const char *table;
    char *sql;
    if (db == NULL) {
        return;
    }
    if (tableExists(env, db, tableName)) {
        throwException(env, DB_TABLE_EXISTS_EXCEPTION, "table already exists");
        return;
    }
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    table = (*env)->GetStringUTFChars(env, tableName, NULL);
    sql = sqlite3_mprintf("CREATE TABLE \"%w\" (%s)", table, columns);
    (*env)->ReleaseStringUTFChars(env, tableName, table);
    if (sqlite3_exec(db, sql, NULL, NULL, NULL) != SQLITE_OK) {
        throwSqliteError(env, db);
    }
    sqlite3_free(sql);
}

/* Checks the statement against the database and keeps it for the commit of transaction id. */
static void update(JNIEnv *env, jint id, jstring command) {
    sqlite3 *db = openDb(env);
    sqlite3_stmt *stmt = NULL;
    const char *sql;
    Transaction *tx;
    if (db == NULL) {
        return;
    }
    sql = (*env)->GetStringUTFChars(env, command, NULL);
    if (sqlite3_prepare_v2(db, sql, -1, &stmt, NULL) != SQLITE_OK) {
        throwSqliteError(env, db);
    } else {
        pthread_mutex_lock(&lock);
        for (tx = transactions; tx != NULL && tx->id != id; tx = tx->next) {
        }
        if (tx == NULL) {
            tx = calloc(1, sizeof(Transaction));
            tx->id = id;
            tx->next = transactions;
            transactions = tx;
        }
        if (tx->count == tx->capacity) {
            tx->capacity = tx->capacity * 2 + 8;
            tx->statements = realloc(tx->statements, sizeof(char *) * tx->capacity);
        }
        tx->statements[tx->count++] = strdup(sql);
        pthread_mutex_unlock(&lock);
    }
    sqlite3_finalize(stmt);
    (*env)->ReleaseStringUTFChars(env, command, sql);
    sqlite3_close(db);
}

static Transaction *takeTransaction(jint id) {
    Transaction **link;
    Transaction *tx = NULL;
    pthread_mutex_lock(&lock);
    for (link = &transactions; *link != NULL; link = &(*link)->next) {
        if ((*link)->id == id) {
            tx = *link;
            *link = tx->next;
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    return tx;
}

static void freeTransaction(Transaction *tx) {
    int i;
    for (i = 0; i < tx->count; i++) {
        free(tx->statements[i]);
    }
    free(tx->statements);
    free(tx);
}

static jbyteArray toByteArray(JNIEnv *env, sqlite3_stmt *stmt) {
    jbyteArray bytes;
    int size;
    if (sqlite3_column_type(stmt, 0) == SQLITE_NULL) {
        return NULL;
    }
    size = sqlite3_column_bytes(stmt, 0);
    bytes = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, bytes, 0, size, (const jbyte *) sqlite3_column_blob(stmt, 0));
    return bytes;
}

static jstring toString(JNIEnv *env, sqlite3_stmt *stmt) {
    if (sqlite3_column_type(stmt, 0) == SQLITE_NULL) {
        return NULL;
    }
    return (*env)->NewStringUTF(env, (const char *) sqlite3_column_text(stmt, 0));
}

typedef jobject (*ColumnReader)(JNIEnv *env, sqlite3_stmt *stmt);

static jobject retrieveRow(JNIEnv *env, jint id, jint primaryKey, jstring tableName, ColumnReader reader) {
    sqlite3 *db = getConnection(env, id);
    sqlite3_stmt *stmt;
    jobject result = NULL;
    int rc;
    if (db == NULL || (stmt = prepareSelect(env, db, "DATA", tableName, "WHERE ID = ?")) == NULL) {
        return NULL;
    }
    sqlite3_bind_int(stmt, 1, primaryKey);
    rc = sqlite3_step(stmt);
    if (rc == SQLITE_ROW) {
        result = reader(env, stmt);
    } else if (rc == SQLITE_DONE) {
        throwException(env, "java/util/NoSuchElementException", "no row with that primary key");
    } else {
        throwSqliteError(env, db);
    }
    sqlite3_finalize(stmt);
    return result;
}

static jobjectArray retrieveRows(JNIEnv *env, jint id, jint fromKey, jint toKey, jstring tableName,
        ColumnReader reader, const char *elementClass) {
    sqlite3 *db = getConnection(env, id);
    sqlite3_stmt *stmt;
    jobjectArray result = NULL;
    int count = 0;
    if (db == NULL || (stmt = prepareSelect(env, db, "DATA", tableName,
            "WHERE ID BETWEEN ?1 AND ?2 ORDER BY ID")) == NULL) {
        return NULL;
    }
    sqlite3_bind_int(stmt, 1, fromKey);
    sqlite3_bind_int(stmt, 2, toKey);
    while (sqlite3_step(stmt) == SQLITE_ROW) {
        count++;
    }
    sqlite3_reset(stmt);
    result = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, elementClass), NULL);
    for (count = 0; sqlite3_step(stmt) == SQLITE_ROW; count++) {
        jobject element = reader(env, stmt);
        (*env)->SetObjectArrayElement(env, result, count, element);
        (*env)->DeleteLocalRef(env, element);
    }
    sqlite3_finalize(stmt);
    return result;
}

static jintArray getAllPrimaryKeys(JNIEnv *env, jint id, jstring tableName) {
    sqlite3 *db = getConnection(env, id);
    sqlite3_stmt *stmt;
    jintArray result;
    jint *keys = NULL;
    int count = 0;
    if (db == NULL || (stmt = prepareSelect(env, db, "ID", tableName, "ORDER BY ID")) == NULL) {
        return NULL;
    }
    while (sqlite3_step(stmt) == SQLITE_ROW) {
        keys = realloc(keys, sizeof(jint) * (count + 1));
        keys[count++] = sqlite3_column_int(stmt, 0);
    }
    sqlite3_finalize(stmt);
    result = (*env)->NewIntArray(env, count);
    (*env)->SetIntArrayRegion(env, result, 0, count, keys);
    free(keys);
    return result;
}

/* DbWrapper */

JNIEXPORT jint JNICALL Java_se_elnolia_cello_persistence_DbWrapper_connectDb(JNIEnv *env, jobject self) {
    return connectDb(env);
}

JNIEXPORT jint JNICALL Java_se_elnolia_cello_persistence_DbWrapper_disconnectDb(JNIEnv *env, jobject self, jint id) {
    return disconnectDb(env, id);
}

JNIEXPORT void JNICALL Java_se_elnolia_cello_persistence_DbWrapper_createTable(JNIEnv *env, jobject self,
        jint id, jstring tableName) {
    createTable(env, id, tableName, "ID INTEGER PRIMARY KEY, SIZE INTEGER, DATA BLOB");
}

JNIEXPORT jbyteArray JNICALL Java_se_elnolia_cello_persistence_DbWrapper_retrieveRow(JNIEnv *env, jobject self,
        jint id, jint primaryKey, jstring tableName) {
    return retrieveRow(env, id, primaryKey, tableName, (ColumnReader) toByteArray);
}

JNIEXPORT jobjectArray JNICALL Java_se_elnolia_cello_persistence_DbWrapper_retrieveRows(JNIEnv *env, jobject self,
        jint id, jint fromKey, jint toKey, jstring tableName) {
    return retrieveRows(env, id, fromKey, toKey, tableName, (ColumnReader) toByteArray, "[B");
}

JNIEXPORT jintArray JNICALL Java_se_elnolia_cello_persistence_DbWrapper_getAllPrimaryKeys(JNIEnv *env, jobject self,
        jint id, jstring tableName) {
    return getAllPrimaryKeys(env, id, tableName);
}

JNIEXPORT void JNICALL Java_se_elnolia_cello_persistence_DbWrapper_update(JNIEnv *env, jobject self,
        jint id, jstring command) {
    update(env, id, command);
}

/* DbStringWrapper */

JNIEXPORT jboolean JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_tableExists(JNIEnv *env, jclass cls,
        jstring tableName) {
    sqlite3 *db = openDb(env);
    jboolean exists;
    if (db == NULL) {
        return JNI_FALSE;
    }
    exists = tableExists(env, db, tableName);
    sqlite3_close(db);
    return exists;
}

JNIEXPORT jint JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_connectDb(JNIEnv *env, jobject self) {
    return connectDb(env);
}

JNIEXPORT jint JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_disconnectDb(JNIEnv *env, jobject self,
        jint id) {
    return disconnectDb(env, id);
}

JNIEXPORT void JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_createTable(JNIEnv *env, jobject self,
        jint id, jstring tableName) {
    createTable(env, id, tableName, "ID INTEGER PRIMARY KEY, DATA TEXT");
}

JNIEXPORT jstring JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_retrieveRow(JNIEnv *env, jobject self,
        jint id, jint primaryKey, jstring tableName) {
    return retrieveRow(env, id, primaryKey, tableName, (ColumnReader) toString);
}

JNIEXPORT jobjectArray JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_retrieveRows(JNIEnv *env,
        jobject self, jint id, jint fromKey, jint toKey, jstring tableName) {
    return retrieveRows(env, id, fromKey, toKey, tableName, (ColumnReader) toString, "java/lang/String");
}

JNIEXPORT jintArray JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_getAllPrimaryKeys(JNIEnv *env,
        jobject self, jint id, jstring tableName) {
    return getAllPrimaryKeys(env, id, tableName);
}

JNIEXPORT jint JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_getRowCount(JNIEnv *env, jobject self,
        jint id, jstring tableName) {
    sqlite3 *db = getConnection(env, id);
    sqlite3_stmt *stmt;
    jint count = 0;
    if (db == NULL || (stmt = prepareSelect(env, db, "COUNT(*)", tableName, "")) == NULL) {
        return 0;
    }
    if (sqlite3_step(stmt) == SQLITE_ROW) {
        count = sqlite3_column_int(stmt, 0);
    } else {
        throwSqliteError(env, db);
    }
    sqlite3_finalize(stmt);
    return count;
}

JNIEXPORT void JNICALL Java_se_elnolia_cello_persistence_DbStringWrapper_update(JNIEnv *env, jobject self,
        jint id, jstring command) {
    update(env, id, command);
}

/* DbTransaction */

JNIEXPORT void JNICALL Java_se_elnolia_cello_persistence_DbTransaction_commit(JNIEnv *env, jclass cls,
        jint transactionId) {
    Transaction *tx = takeTransaction(transactionId);
    sqlite3 *db;
    int i;
    if (tx == NULL) {
        return;
    }
    db = openDb(env);
    if (db != NULL) {
        int rc = sqlite3_exec(db, "BEGIN IMMEDIATE", NULL, NULL, NULL);
        for (i = 0; rc == SQLITE_OK && i < tx->count; i++) {
            rc = sqlite3_exec(db, tx->statements[i], NULL, NULL, NULL);
        }
        if (rc == SQLITE_OK) {
            rc = sqlite3_exec(db, "COMMIT", NULL, NULL, NULL);
        }
        if (rc != SQLITE_OK) {
            throwSqliteError(env, db);
            sqlite3_exec(db, "ROLLBACK", NULL, NULL, NULL);
        }
        sqlite3_close(db);
    }
    freeTransaction(tx);
}

JNIEXPORT void JNICALL Java_se_elnolia_cello_persistence_DbTransaction_rollback(JNIEnv *env, jclass cls,
        jint transactionId) {
    Transaction *tx = takeTransaction(transactionId);
    if (tx != NULL) {
        freeTransaction(tx);
    }
}

/* Assert: the node's error handler is told of a failed Java assertion. */

JNIEXPORT void JNICALL Java_se_elnolia_cello_support_debug_Assert_handleAssert(JNIEnv *env, jclass cls, jstring s) {
    const char *message = (*env)->GetStringUTFChars(env, s, NULL);
    fprintf(stderr, "%s\n", message);
    fflush(stderr);
    (*env)->ReleaseStringUTFChars(env, s, message);
}
