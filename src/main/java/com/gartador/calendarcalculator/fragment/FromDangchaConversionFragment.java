/*
 * Lets the user enter a rabjung cycle number and a dangcha, converts them into a Calendar through
 * GeneralHelper, and shows the international year, tibetan year, rabjung, lokham and dangcha of
 * the result. onCreateView inflates the layout, binds each view to a field, hides the result panel
 * and sets the input hints. It then installs a click handler on the submit button, which does all
 * the parsing, validation and display. Nothing is computed until the button is pressed.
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
import com.gartador.calendarcalculator.application.CalenderCalculatorUtils;
import com.gartador.calendarcalculator.helper.GeneralHelper;
import com.gartador.calendarcalculator.model.Calendar;

public class FromDangchaConversionFragment extends Fragment {

    /**
     * Captured once in onCreateView and used later inside the click handler for resources and the
     * input method service.
     */
    private Context context;
    private TextView internationalYearTextView, tibetanYearTextView, ranchungTextView
            , lokhamTextView, dangchaTextView, descriptionTextView;
    private EditText rabchungEditText, dangchaEditText;
    private TextView internationalYearTitleTextView, tibetanYearTitleTextView, ranchungTitleTextView
            , lokhamTitleTextView, dangchaTitleTextView, conversionTitleTextView;
    private Button submitButton;
    private LinearLayout resultLayout;
    private TextInputLayout rabchungTextInputLayout, dangchaTextInputLayout;
    /**
     * Replaced on every successful submit and read only within the same click that set it.
     */
    private Calendar fromDangchaCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();

        View view = inflater.inflate(R.layout.fragment_from_dangcha_conversion, container, false);

        internationalYearTextView = view.findViewById(R.id.internationalYearTextView);
        tibetanYearTextView = view.findViewById(R.id.tibetanYearTextView);
        ranchungTextView = view.findViewById(R.id.ranchungTextView);
        descriptionTextView = view.findViewById(R.id.descriptionTextView);
        lokhamTextView = view.findViewById(R.id.lokhamTextView);
        dangchaTextView = view.findViewById(R.id.dangchaTextView);
        rabchungEditText = view.findViewById(R.id.rabchungEditText);
        dangchaEditText= view.findViewById(R.id.dangchaEditText);
        internationalYearTitleTextView = view.findViewById(R.id.internationalYearTitleTextView);
        tibetanYearTitleTextView = view.findViewById(R.id.tibetanYearTitleTextView);
        ranchungTitleTextView = view.findViewById(R.id.ranchungTitleTextView);
        lokhamTitleTextView = view.findViewById(R.id.lokhamTitleTextView);
        dangchaTitleTextView = view.findViewById(R.id.dangchaTitleTextView);
        submitButton = view.findViewById(R.id.submitButton);
        resultLayout = view.findViewById(R.id.resultLayout);
        // Hidden until the first valid submit. Nothing in this fragment hides it again afterwards.
        resultLayout.setVisibility(View.GONE);
        rabchungTextInputLayout = view.findViewById(R.id.rabchungTextInputLayout);
        rabchungTextInputLayout.setHint("\u0f6a\u0f56\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f0d");
        conversionTitleTextView = view.findViewById(R.id.conversionTitleTextView);
        conversionTitleTextView.setText("\u0f62\u0f56\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f51\u0f44\u0f0b\u0f56\u0f42\u0fb2\u0f44\u0f0b\u0f56\u0fb1\u0f0b\u0f53\u0f66\u0f0b\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0b\u0f56\u0f0d");
        dangchaTextInputLayout = view.findViewById(R.id.dangchaTextInputLayout);
        dangchaTextInputLayout.setHint("\u0f56\u0f42\u0fb2\u0f44\u0f0b\u0f56\u0fb1\u0f0d");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-empty. A string of spaces passes this test and is then
                // rejected by the parse below as not a number.
                if (!rabchungEditText.getText().toString().equalsIgnoreCase("") && !dangchaEditText.getText().toString().equalsIgnoreCase("")) {

                    try {

                        // Both values are parsed before any field is cleared. Text such as "12a",
                        // or a value beyond int range such as "9999999999", therefore reaches the
                        // NumberFormatException handler with the user's input still in place.
                        int rabChung = Integer.valueOf(rabchungEditText.getText().toString());
                        int dangcha = Integer.valueOf(dangchaEditText.getText().toString());
                        // Only dangcha is range-checked, 0 to KHOLO inclusive: 60 is accepted and
                        // 61 goes to the else branch. The rabjung number is passed on as entered.
                        if (dangcha >= 0 && dangcha <= CalenderCalculatorUtils.KHOLO) {

                            // Inputs are cleared and the panel is shown before the calendar is
                            // computed. A NullPointerException thrown later in this block
                            // therefore leaves the panel visible with its earlier text.
                            rabchungEditText.setText("");
                            dangchaEditText.setText("");
                            resultLayout.setVisibility(View.VISIBLE);

                            fromDangchaCalendar = GeneralHelper.getCalenderByRabChungNdangcha(rabChung, dangcha, getContext());

                            // The font is reapplied to all thirteen views on each valid submit,
                            // with one GeneralHelper.getFontTypeface call per view.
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

                            // Numeric values go through convertEnglishToTibetanNumber before
                            // display. The lokham value is set exactly as getLokham returns it.
                            internationalYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromDangchaCalendar.getInternationalYear()));
                            tibetanYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromDangchaCalendar.getTibetanYear()));
                            ranchungTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromDangchaCalendar.getRabjung()));
                            lokhamTextView.setText(fromDangchaCalendar.getLokham());
                            dangchaTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromDangchaCalendar.getDhagcha()));

                            // Hides the soft keyboard using the window token of the clicked button
                            // v.
                            InputMethodManager inputManager = (InputMethodManager)
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                            descriptionTextView.setText(context.getResources().getString(R.string.description1));


                        } else {

                            // Only the dangcha field is cleared here, so the rabjung entry stays.
                            // The message comes from the rabchungError resource.
                            dangchaEditText.setText("");
                            Toast.makeText(getContext(), context.getResources().getString(R.string.rabchungError), Toast.LENGTH_LONG).show();
                        }


                    } catch (NumberFormatException e) {

                        // Reached before any field was cleared, so the user's entry stays for
                        // correction.
                        Toast.makeText(getContext(), context.getResources().getString(R.string.notNumberMessage), Toast.LENGTH_LONG).show();
                    } catch (NullPointerException e) {
                    }
                } else {

                    // Shown when either field is empty. Neither field is changed.
                    Toast.makeText(getContext(), context.getResources().getString(R.string.emptyErrorMessage), Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }
}
