/*
 * create opens dubbing.db, and the DAO reads clips by area; the bundled rows are inserted only in
 * the creation callback, so later opens read what is already stored.
 */
package com.calnobex.dubbing.db

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calnobex.dubbing.db.entities.Dubbing

@Dao
interface DubbingDao {
    /**
     * Returns an empty list when no clip has exactly that area.
     */
    @Query("SELECT * FROM Dubbing WHERE area = :area")
    fun obtainByArea(area: String): List<Dubbing>
}

/**
 * The clip catalogue. Its rows ship with the app in assets/dubbing.tsv (a header line, then id,
 * oss_file, name, area and kind_scd separated by tabs) and are loaded when the database is created.
 */
@Database(entities = [Dubbing::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun dubbingDao(): DubbingDao

    companion object {
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "dubbing.db")
                .addCallback(object : Callback() {
                    // Runs once, when the database file is first created; a changed asset does not
                    // reach a database that already exists.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // Each remaining line must split into exactly five values in column order;
                        // they are bound as text, and SQLite's integer affinity stores an id such
                        // as "12" as 12.
                        context.assets.open("dubbing.tsv").bufferedReader().useLines { lines ->
                            lines.drop(1).filter { it.isNotBlank() }.forEach { line ->
                                db.execSQL(
                                    "INSERT INTO Dubbing (id, oss_file, name, area, kind_scd) VALUES (?, ?, ?, ?, ?)",
                                    line.split('\t').toTypedArray()
                                )
                            }
                        }
                    }
                })
                .build()
    }
}
