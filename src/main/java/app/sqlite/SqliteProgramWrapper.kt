/*
 * Adapts an SQLiteProgram to BindableProgram by forwarding every call. bindBlob takes the value
 * first and swaps the order for the delegate. Indices follow SQLite's 1-based parameter numbering.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram

import sqlitedb.BindableProgram

open class SqliteProgramWrapper(val delegate: SQLiteProgram) : BindableProgram {
  override fun bindLong(index: Int, value: Long) {
    delegate.bindLong(index, value)
  }

  override fun bindBlob(value: ByteArray, index: Int) {
    delegate.bindBlob(index, value)
  }

  override fun close() {
    delegate.close()
  }

  override fun bindString(index: Int, value: String) {
    delegate.bindString(index, value)
  }

  override fun bindNull(index: Int) {
    delegate.bindNull(index)
  }

  override fun bindDouble(index: Int, value: Double) {
    delegate.bindDouble(index, value)
  }
}
