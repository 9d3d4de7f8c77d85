/*
 * Spinner listener that writes the selected CountryState's StateId, converted to a trimmed string,
 * into UserSignUpFragment.stateId.
 */
package com.norrolor.personal;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.model.CountryState;

import java.util.List;

class CountryStateSelectListener implements AdapterView.OnItemSelectedListener {
   final CountryStateCallback outer;
   final List states;

   CountryStateSelectListener(CountryStateCallback outer, List states) {
      this.outer = outer;
      this.states = states;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // position indexes the same list the spinner names were built from. Since onNothingSelected
      // is empty, deselecting keeps the last stateId.
      this.outer.fragment.stateId = ((CountryState)this.states.get(position)).StateId.toString().trim();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
