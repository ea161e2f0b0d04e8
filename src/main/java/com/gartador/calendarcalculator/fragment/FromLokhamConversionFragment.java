/*
 * Converts a rabjung cycle number typed by the user, plus a lokham chosen from a spinner, into a
 * Calendar through GeneralHelper, and displays the resulting years, rabjung, lokham and dangcha.
 * onCreateView loads the lokham names from the loKham string array, feeds them to the spinner, and
 * records the chosen position in selectedIndex through the item listener. It then installs the
 * submit handler. On submit the handler reads the name at lhoKhamArray[selectedIndex], so the
 * spinner adapter and that lookup must use the same array for the index to match.
 */
package com.gartador.calendarcalculator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gartador.calendarcalculator.R;
import com.gartador.calendarcalculator.helper.GeneralHelper;
import com.gartador.calendarcalculator.model.Calendar;

public class FromLokhamConversionFragment extends Fragment {

    private Context context;
    private TextInputLayout rabchungTextInputLayout;
    private TextView internationalYearTextView, tibetanYearTextView, ranchungTextView
            , lokhamTextView, dangchaTextView, descriptionTextView;
    private TextInputEditText rabchungEditText;
    private TextView internationalYearTitleTextView, tibetanYearTitleTextView, ranchungTitleTextView
            , lokhamTitleTextView, dangchaTitleTextView, conversionTitleTextView;
    private Button submitButton;
    private Spinner lokhamSpinner;
    /**
     * Loaded from R.array.loKham in onCreateView and shared by the spinner adapter and the submit
     * handler's lookup.
     */
    private String lhoKhamArray[];
    /**
     * Spinner position written by onItemSelected. As an int field it starts at 0, which selects
     * the first lokham if no selection event has arrived.
     */
    private int selectedIndex;
    private LinearLayout resultLayout;
    private Calendar fromLokhamCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();

        // Must be loaded before the adapter below and the click handler use it.
        lhoKhamArray = getContext().getResources().getStringArray(R.array.loKham);

        View view = inflater.inflate(R.layout.fragment_from_lokham_conversion, container, false);

        rabchungTextInputLayout = view.findViewById(R.id.rabchungTextInputLayout);
        rabchungTextInputLayout.setHint("\u0f62\u0f56\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d");
        internationalYearTextView = view.findViewById(R.id.internationalYearTextView);
        tibetanYearTextView = view.findViewById(R.id.tibetanYearTextView);
        ranchungTextView = view.findViewById(R.id.ranchungTextView);
        lokhamTextView = view.findViewById(R.id.lokhamTextView);
        dangchaTextView = view.findViewById(R.id.dangchaTextView);
        lokhamSpinner = view.findViewById(R.id.lokhamSpinner);
        conversionTitleTextView = view.findViewById(R.id.conversionTitleTextView);
        descriptionTextView = view.findViewById(R.id.descriptionTextView);
        conversionTitleTextView.setText("\u0f62\u0f56\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f51\u0f44\u0f0b\u0f63\u0f7c\u0f0b\u0f41\u0f58\u0f66\u0f0b\u0f53\u0f66\u0f0b\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0b\u0f56\u0f0d");
        internationalYearTitleTextView = view.findViewById(R.id.internationalYearTitleTextView);
        tibetanYearTitleTextView = view.findViewById(R.id.tibetanYearTitleTextView);
        ranchungTitleTextView = view.findViewById(R.id.ranchungTitleTextView);
        lokhamTitleTextView = view.findViewById(R.id.lokhamTitleTextView);
        dangchaTitleTextView = view.findViewById(R.id.dangchaTitleTextView);
        resultLayout = view.findViewById(R.id.resultLayout);
        // Hidden until the first submit that parses. Nothing in this fragment hides it again.
        resultLayout.setVisibility(View.GONE);
        lokhamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only the position is kept here. The name is looked up when the button is
                // pressed.
                selectedIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A raw ArrayAdapter over the same array, using the platform's simple spinner layouts for
        // the closed view and the dropdown view.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, lhoKhamArray);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        lokhamSpinner.setAdapter(arrayAdapter);
        rabchungEditText = view.findViewById(R.id.rabchungEditText);
        submitButton = view.findViewById(R.id.submitButton);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the rabjung field is tested for emptiness. A string of spaces passes this
                // test and then fails the parse below.
                if(!rabchungEditText.getText().toString().equalsIgnoreCase("")) {

                    try {

                        // Parsed before anything changes, so input such as "x" or "9999999999"
                        // goes to the NumberFormatException handler with the field untouched and
                        // the panel unchanged. The rabjung number is used as entered.
                        int rabchung = Integer.valueOf(rabchungEditText.getText().toString());
                        // The panel is shown and the field cleared before the calendar is
                        // computed. A NullPointerException thrown by the later steps therefore
                        // leaves the panel visible with its earlier text.
                        resultLayout.setVisibility(View.VISIBLE);
                        rabchungEditText.setText("");

                        // For example, with the third spinner entry chosen, selectedIndex is 2 and
                        // the name at lhoKhamArray[2] is passed to getCalenderByRabChungNloKham.
                        fromLokhamCalendar = GeneralHelper.getCalenderByRabChungNloKham(rabchung, lhoKhamArray[selectedIndex], getContext());

                        // Reapplies the font to all thirteen views on each submit, with one
                        // getFontTypeface call per view.
                        internationalYearTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        tibetanYearTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        ranchungTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lokhamTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        dangchaTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        descriptionTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        internationalYearTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        tibetanYearTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        ranchungTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lokhamTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        dangchaTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        conversionTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        submitButton.setTypeface(GeneralHelper.getFontTypeface(getContext()));

                        // Years, rabjung and dangcha pass through convertEnglishToTibetanNumber.
                        // The lokham is shown exactly as getLokham returns it.
                        internationalYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromLokhamCalendar.getInternationalYear()));
                        tibetanYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromLokhamCalendar.getTibetanYear()));
                        ranchungTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromLokhamCalendar.getRabjung()));
                        lokhamTextView.setText(fromLokhamCalendar.getLokham());
                        dangchaTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromLokhamCalendar.getDhagcha()));

                        // Dismisses the soft keyboard using the clicked button's window token.
                        InputMethodManager inputManager = (InputMethodManager)
                                context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        descriptionTextView.setText(context.getResources().getString(R.string.description1));
                    } catch (NumberFormatException e) {

                        // The field still holds the bad text, because clearing comes after the
                        // parse.
                        Toast.makeText(getContext(), context.getResources().getString(R.string.notNumberMessage), Toast.LENGTH_LONG).show();
                    } catch (NullPointerException e) {
                    }
                } else {

                    // Shown when the rabjung field is empty. The spinner choice is kept.
                    Toast.makeText(getContext(), context.getResources().getString(R.string.emptyErrorMessage), Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }
}
