/*
 * The three description pages of the walkthrough, each showing the text of its own layout.
 */
package com.elvirel.gasdetector.presentation.learnBasics.fragment

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvirel.gasdetector.R

open class GasDetectorDescription(@LayoutRes private val layout: Int) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout, container, false)
    }
}

/** What a four-gas detector measures, and the three models. */
class GasDetectorFirstDescription : GasDetectorDescription(R.layout.fragment_basics_first)

/** The limits a safe reading keeps. */
class GasDetectorSecondDescription : GasDetectorDescription(R.layout.fragment_basics_second)

/** How the training works. */
class GasDetectorThirdDescription : GasDetectorDescription(R.layout.fragment_basics_third)
