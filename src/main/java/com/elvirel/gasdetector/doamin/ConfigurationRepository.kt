/*
 * Data access for Configuration rows on top of the generic CRUD repository: lookup by model, a
 * bulk reset of every answer to -1, and a count of rows holding a given answer value.
 */
package com.elvirel.gasdetector.doamin

import com.dorvevik.CrudRepository
import com.dorvevik.Param
import com.dorvevik.Repository
import com.dorvevik.sql.Query
import com.elvirel.gasdetector.data.Configuration
import com.elvirel.gasdetector.data.GasDetector

@Repository
interface ConfigurationRepository : CrudRepository<Configuration> {
    fun findByModel(@Param("model") model: GasDetector): List<Configuration>

    @Query(value = "UPDATE Configuration SET answerCorrect = -1")
    fun resetCorrectAnswers()

    fun countByanswerCorrect(@Param("answerCorrect") answer: Int): Int
}
