/*
 * Persistent record of one detector scenario: the model, whether its readings count as safe, the
 * user's answer and four gas readings, with helpers that format each reading with its unit.
 */
package com.elvirel.gasdetector.data

import com.dorvevik.sql.AutoIncrement
import com.dorvevik.sql.Column
import com.dorvevik.sql.Entity
import com.dorvevik.sql.Id

@Entity
class Configuration {
    @Id
    @AutoIncrement
    var id: Long = 0

    var model: GasDetector = GasDetector.MICRO_CLIP

    var isSafe: Boolean = false

    /**
     * -1 is both the column default and the value resetCorrectAnswers writes back to every row.
     */
    @Column(defaultValue = "-1")
    var answerCorrect: Int = -1

    var o2: Double = 0.0

    var h2s: Int = 0

    var co: Int = 0

    var lel: Double = 0.0

    override fun toString(): String {
        return "Configuration(id=$id, model=$model, isSafe=$isSafe, answerCorrect=$answerCorrect, o2=$o2, h2s=$h2s, co=$co, lel=$lel)"
    }

    fun o2Description(): String {
        return "$o2 %"
    }

    fun h2sDescription(): String {
        return "$h2s ppm"
    }

    fun coDescription(): String {
        return "$co ppm"
    }

    fun lelDescription(): String {
        return "$lel %"
    }
}
