/*
 * Describes the database behind the repository: its file name, schema version 1, the context it
 * opens with, and a logger that prints each log message to standard output.
 */
package com.elvirel.gasdetector.doamin

import android.content.Context
import com.dorvevik.DataSource
import com.dorvevik.DataSourceDefinition
import com.dorvevik.android.sql.AndroidSqlLogger

@DataSourceDefinition
class GasDetectorDataSource(val applicationContext: Context) : DataSource() {
    override fun getName(): String = "name.db"

    override fun getVersion(): Int = 1

    override fun getContext(): Context = applicationContext

    override fun logger(): AndroidSqlLogger {
        return AndroidSqlLogger {
            println(it)
        }
    }
}
