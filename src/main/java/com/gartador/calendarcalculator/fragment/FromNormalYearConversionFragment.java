/*
 * Lets the user type a year, converts it through GeneralHelper into a Calendar, and shows that
 * calendar's fields in Tibetan digits and font. onCreateView looks up the views from the inflated
 * layout, sets fixed strings on the input hint and the conversion title, hides the result block
 * and wires up the submit button. All conversion work happens in the button's click listener,
 * which checks the text, builds the Calendar, restyles the views and fills them in. State shared
 * between view creation and clicks lives only in the view fields, the captured context and the
 * last Calendar.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartador.calendarcalculator.R;
import com.gartador.calendarcalculator.helper.GeneralHelper;
import com.gartador.calendarcalculator.model.Calendar;

public class FromNormalYearConversionFragment extends Fragment {
    /**
     * Captured once in onCreateView. The click listener uses it for the description string and the
     * input method service, while the other calls fetch getContext() afresh.
     */
    private Context context;

    private TextInputLayout yearTextInputLayout;
    private TextInputEditText internationalYearEditText;
    private TextView internationalYearTextView;
    private TextView tibetanYearTextView;
    private TextView ranchungTextView;
    private TextView lokhamTextView;
    private TextView dangchaTextView;
    /**
     * Replaced on each submit whose year parses, and read only within that same click to fill the
     * result views.
     */
    private Calendar fromNormalYearCalendar;
    private TextView descriptionTextView;
    private LinearLayout resultLayout;
    private Button submitButton;
    private TextView conversionTitleTextView;
    private TextView internationalYearTitleTextView;
    private TextView tibetanYearTitleTextView;
    private TextView ranchungTitleTextView;
    private TextView lokhamTitleTextView;
    private TextView dangchaTitleTextView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        context = getContext();
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // machinery adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_from_tib_year_conversion,container,false);

        internationalYearTextView = rootView.findViewById(R.id.internationalYearTextView);
        tibetanYearTextView = rootView.findViewById(R.id.tibetanYearTextView);
        ranchungTextView = rootView.findViewById(R.id.ranchungTextView);
        lokhamTextView = rootView.findViewById(R.id.lokhamTextView);
        dangchaTextView = rootView.findViewById(R.id.dangchaTextView);
        descriptionTextView = rootView.findViewById(R.id.descriptionTextView);

        internationalYearEditText = rootView.findViewById(R.id.internationalYearEditText);
        yearTextInputLayout = rootView.findViewById(R.id.yearTextInputLayout);
        // The hint and the title below are set in code from fixed Unicode escapes, so they
        // override whatever text the layout gives these views.
        yearTextInputLayout.setHint("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0d");
        conversionTitleTextView = rootView.findViewById(R.id.conversionTitleTextView);
        conversionTitleTextView.setText("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0b\u0f53\u0f66\u0f0b\u0f62\u0f56\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f51\u0f44\u0f0b\u0f56\u0f42\u0fb2\u0f44\u0f0b\u0f56\u0fb1\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0b\u0f56\u0f0d");
        internationalYearTitleTextView = rootView.findViewById(R.id.internationalYearTitleTextView);
        tibetanYearTitleTextView = rootView.findViewById(R.id.tibetanYearTitleTextView);
        ranchungTitleTextView = rootView.findViewById(R.id.ranchungTitleTextView);
        lokhamTitleTextView = rootView.findViewById(R.id.lokhamTitleTextView);
        dangchaTitleTextView = rootView.findViewById(R.id.dangchaTitleTextView);

        resultLayout = rootView.findViewById(R.id.resultLayout);
        // Results stay hidden until the first submit whose year parses.
        resultLayout.setVisibility(View.GONE);
        submitButton = rootView.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the exact empty string takes this branch. Whitespace such as " "
                        // falls through, fails parsing below and shows the not-a-number message
                        // instead.
                        if(internationalYearEditText.getText().toString().equalsIgnoreCase("")){
                            Toast.makeText(getContext(),getContext().getResources().getString(R.string.emptyErrorMessage),Toast.LENGTH_LONG).show();
                        }else{
                            try {
                                // Integer.valueOf accepts an optional sign, so "-50" gives -50 and
                                // reaches the helper. Text beyond int range, such as "3000000000",
                                // throws NumberFormatException and is reported like non-numeric
                                // input.
                                int year = Integer.valueOf(internationalYearEditText.getText().toString());
                                // The block is shown and the field cleared before the conversion
                                // runs, so an exception from the helper still leaves the block
                                // visible and the typed year gone.
                                resultLayout.setVisibility(View.VISIBLE);
                                internationalYearEditText.setText("");
                                fromNormalYearCalendar = GeneralHelper.getCalenderByInternationalYear(year,getContext());
                                // The typeface is applied to every label, title and the button on
                                // each successful submit rather than at creation. Before the first
                                // conversion these views use the layout's font.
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
                                // The numeric fields pass through convertEnglishToTibetanNumber,
                                // while lokham is set exactly as the Calendar returns it, with no
                                // digit conversion.
                                internationalYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getInternationalYear()));
                                tibetanYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getTibetanYear()));
                                ranchungTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getRabjung()));
                                lokhamTextView.setText(fromNormalYearCalendar.getLokham());
                                dangchaTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getDhagcha()));
                                descriptionTextView.setText(context.getResources().getString(R.string.description1));
                                // The keyboard is hidden only after a successful conversion. Both
                                // message paths leave it open for another try.
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }catch(NumberFormatException e){
                                Toast.makeText(getContext(),getContext().getResources().getString(R.string.notNumberMessage),Toast.LENGTH_LONG).show();
                            }catch (NullPointerException e){
                            }
                        }
                    }
                });
        return rootView;
    }
}
