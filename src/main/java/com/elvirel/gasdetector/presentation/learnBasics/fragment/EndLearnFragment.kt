/*
 * Closing walkthrough page, where the user can mark the basics as read and then leave the
 * walkthrough.
 */
package com.elvirel.gasdetector.presentation.learnBasics.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.utils.Preferences
import kotlinx.android.synthetic.main.fragment_basics_end.*

class EndLearnFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_basics_end, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the stored USER_READ_BASICS flag, or false when none was saved. It is set before
        // the listener is attached, so this initial value is not written back.
        read_switch.isChecked = Preferences.getBoolean("USER_READ_BASICS", false)
        read_switch.setOnCheckedChangeListener { _, isChecked ->
            Preferences.putBoolean("USER_READ_BASICS", isChecked)
        }

        // Finishes the hosting activity, which closes the whole walkthrough instead of moving to
        // another page.
        continue_button.setOnClickListener {
            requireActivity().finish()
        }
    }

}
