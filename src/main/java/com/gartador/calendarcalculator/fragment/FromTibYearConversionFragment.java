/*
 * Shows the international year, Tibetan year, rabjung, dangcha and lokham for a Tibetan year the
 * user types. onCreateView inflates the layout, binds every view, sets a fixed hint and title,
 * hides the result panel and attaches a click listener to the submit button. On each press the
 * input is checked and parsed, and GeneralHelper.getCalenderByTibetanYear builds a Calendar. The
 * font from GeneralHelper.getFontTypeface is applied, the numbers pass through
 * GeneralHelper.convertEnglishToTibetanNumber, and the soft keyboard is hidden. Empty or
 * non-numeric input only produces a toast.
 */
package com.gartador.calendarcalculator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartador.calendarcalculator.R;
import com.gartador.calendarcalculator.helper.GeneralHelper;
import com.gartador.calendarcalculator.model.Calendar;

public class FromTibYearConversionFragment extends Fragment {
    /**
     * Input field whose text is parsed as a Tibetan year on each submit and cleared once parsing
     * succeeds.
     */
    private EditText internationalYearEditText;
    private Button submitButton;
    private LinearLayout resultLayout;
    private TextView internationalYearTextView;
    private TextView tibetanYearTextView;
    private TextView ranchungTextView;
    private TextView lokhamTextView;
    private TextView dangchaTextView;
    /**
     * Calendar from the latest successful submit; it is replaced on each one and read only inside
     * the click handler.
     */
    private Calendar fromTibCalendar;
    private TextView descriptionTextView;
    private TextView conversionTitleTextView;
    private TextInputLayout yearTextInputLayout;
    private TextView internationalYearTitleTextView;
    private TextView tibetanYearTitleTextView;
    private TextView ranchungTitleTextView;
    private TextView lokhamTitleTextView;
    private TextView dangchaTitleTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_from_tib_year_conversion, container, false);
        internationalYearTextView = rootView.findViewById(R.id.internationalYearTextView);
        tibetanYearTextView = rootView.findViewById(R.id.tibetanYearTextView);
        ranchungTextView = rootView.findViewById(R.id.ranchungTextView);
        lokhamTextView = rootView.findViewById(R.id.lokhamTextView);
        dangchaTextView = rootView.findViewById(R.id.dangchaTextView);
        descriptionTextView = rootView.findViewById(R.id.descriptionTextView);
        internationalYearEditText = rootView.findViewById(R.id.internationalYearEditText);
        internationalYearTitleTextView  = rootView.findViewById(R.id.internationalYearTitleTextView);
        tibetanYearTitleTextView  = rootView.findViewById(R.id.tibetanYearTitleTextView);
        ranchungTitleTextView  = rootView.findViewById(R.id.ranchungTitleTextView);
        lokhamTitleTextView  = rootView.findViewById(R.id.lokhamTitleTextView);
        dangchaTitleTextView  = rootView.findViewById(R.id.dangchaTitleTextView);
        yearTextInputLayout = rootView.findViewById(R.id.yearTextInputLayout);
        // The hint and title come from fixed literals set here, so they do not follow the device
        // locale, unlike the toast and description texts read from resources.
        yearTextInputLayout.setHint("\u0f56\u0f7c\u0f51\u0f0b\u0f62\u0f92\u0fb1\u0f63\u0f0b\u0f63\u0f7c\u0f0d");
        conversionTitleTextView = rootView.findViewById(R.id.conversionTitleTextView);
        conversionTitleTextView.setText("\u0f56\u0f7c\u0f51\u0f0b\u0f62\u0f92\u0fb1\u0f63\u0f0b\u0f63\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0b\u0f51\u0f44\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0b\u0f56\u0f0d");

        resultLayout = rootView.findViewById(R.id.resultLayout);
        // The results stay hidden until the first submit whose year parses.
        resultLayout.setVisibility(View.GONE);
        submitButton = rootView.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field is rejected before parsing; whitespace-only text is not caught
                // here and instead fails in Integer.valueOf below.
                if(internationalYearEditText.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.emptyErrorMessage), Toast.LENGTH_LONG).show();
                    return;
                }

                try{
                    // Integer.valueOf accepts an optional sign, so input such as -5 parses;
                    // letters, spaces or values beyond int range raise NumberFormatException and
                    // jump to the toast before anything on screen changes.
                    int tibetanYear = Integer.valueOf(internationalYearEditText.getText().toString());
                    // The panel is shown and the input cleared before the calendar is built, so
                    // both happen for any number that parses.
                    resultLayout.setVisibility(View.VISIBLE);

                    internationalYearEditText.setText("");

                    // Subtracts the year offset to get an international year, then derives
                    // rabjung, dangcha and lokham from it.
                    fromTibCalendar = GeneralHelper.getCalenderByTibetanYear(tibetanYear, getContext());

                    // Each call creates a fresh Typeface from the asset font, so one submit loads
                    // the font thirteen times, once for each label, value and the button.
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

                    // Numbers 0 to 60 map to one table entry; larger or negative numbers are
                    // converted digit by digit. The lokham is already text and is set as it is.
                    internationalYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromTibCalendar.getInternationalYear()));
                    tibetanYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromTibCalendar.getTibetanYear()));
                    ranchungTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromTibCalendar.getRabjung()));
                    lokhamTextView.setText(fromTibCalendar.getLokham());
                    dangchaTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromTibCalendar.getDhagcha()));
                    descriptionTextView.setText(getContext().getResources().getString(R.string.description1));

                    // Uses the clicked button's window token to hide the keyboard, since the
                    // cleared input no longer needs it.
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                } catch (NumberFormatException e){
                    // Only the toast is shown; any earlier result stays visible unchanged.
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.notNumberMessage), Toast.LENGTH_LONG).show();
                } catch (NullPointerException e){}


            }
        });

        return rootView;
    }
}
