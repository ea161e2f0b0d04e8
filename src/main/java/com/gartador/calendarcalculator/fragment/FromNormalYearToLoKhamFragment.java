/*
 * Converts a typed international year into a full display of its calendar data. onCreateView
 * inflates the layout and binds every view once into fields. The submit listener then parses the
 * year and asks GeneralHelper for a Calendar. It passes that Calendar's dhagcha to GeneralHelper
 * to get a LoKham, and from both objects it fills text, fonts and colours. The LoKham lookup
 * depends on the Calendar's dhagcha, so the Calendar must be fetched first. fromNormalYearCalendar
 * and loKham are overwritten on each successful submit, and the view fields stay bound for the
 * life of the inflated layout.
 */
package com.gartador.calendarcalculator.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.gartador.calendarcalculator.model.LoKham;

public class FromNormalYearToLoKhamFragment extends Fragment{

    /**
     * Besides triggering the conversion, the button itself is given the GeneralHelper font on
     * every successful submit.
     */
    private Button submitButton;

    /**
     * These value views are filled from fromNormalYearCalendar on each submit, with numeric values
     * passed through convertEnglishToTibetanNumber first.
     */
    private TextView tibetanYearTextView;
    private TextView ranchungTextView;
    private TextView lokhamTextView;
    private TextView dangchaTextView;
    private TextView internationalYearTextView;
    private TextView descriptionTextView;
    /**
     * The title views are bound only to receive the GeneralHelper font. Their text comes from the
     * layout, except conversionTitleTextView, whose text is set in onCreateView.
     */
    private TextView tibetanYearTitleTextView;
    private TextView ranchungTitleTextView;
    private TextView lokhamTitleTextView;
    private TextView dangchaTitleTextView;
    private TextView internationalYearTitleTextView;
    private TextView conversionTitleTextView;

    /**
     * The year input is cleared as soon as its text parses as an int, so the user's entry is not
     * shown again after a submit.
     */
    private TextInputEditText internationalYearEditText;

    private TextInputLayout yearTextInputLayout;

    /**
     * Captured once in onCreateView and used in the click handler for resources and the input
     * method service. The other calls there fetch getContext() again at click time.
     */
    private Context context;
    private LinearLayout resultLayout;

    /**
     * Stays null until the first submit whose year parses. After that it holds the Calendar for
     * the last parsed year, and its dhagcha is the input for loKham.
     */
    private Calendar fromNormalYearCalendar;
    /**
     * Each kham view gets three things from the same LoKham value: its text, a background colour
     * from getKhamColor and a text colour from getTextColorForKham.
     */
    private TextView sokKhamTextView;
    private TextView lueKhamrTextView;
    private TextView wangKhamTextView;
    private TextView lungthaKhamTextView;
    private TextView lhaKhamTextView;
    /**
     * The mayTang views show LoKham's mayThang numbers in Tibetan digits, coloured through
     * getMewaColor and getTextColorForMewa.
     */
    private TextView mayTang1TextView;
    private TextView mayTang2TextView;
    private TextView mayTang3TextView;

    private TextView sokKhamTitleTextView;
    private TextView lueKhamrTitleTextView;
    private TextView wangKhamTitleTextView;
    private TextView lungthaKhamTitleTextView;
    private TextView lhaKhamTitleTextView;
    private TextView mayTang1TitleTextView;
    private TextView mayTang2TitleTextView;
    private TextView mayTang3TitleTextView;
    /**
     * This holds the LoKham derived from fromNormalYearCalendar's dhagcha on the last submit.
     */
    private LoKham loKham;

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself. Every findViewById call must run here, before the click handler can use
     * the fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){

        View rootView = inflater.inflate(R.layout.fragment_from_normal_to_lokham, container, false);

        // Stored for the click handler, which reads resources and the InputMethodManager through
        // this field.
        context = getContext();

        internationalYearTextView = rootView.findViewById(R.id.internationalYearTextView);
        tibetanYearTextView = rootView.findViewById(R.id.tibetanYearTextView);
        ranchungTextView = rootView.findViewById(R.id.ranchungTextView);
        lokhamTextView = rootView.findViewById(R.id.lokhamTextView);
        dangchaTextView = rootView.findViewById(R.id.dangchaTextView);
        internationalYearEditText = rootView.findViewById(R.id.internationalYearEditText);

        resultLayout = rootView.findViewById(R.id.resultLayout);
        // Results stay hidden until the first submit whose year parses.
        resultLayout.setVisibility(View.GONE);

        sokKhamTextView = rootView.findViewById(R.id.sokKhamTextView);
        lueKhamrTextView = rootView.findViewById(R.id.lueKhamrTextView);
        wangKhamTextView = rootView.findViewById(R.id.wangKhamTextView);
        lungthaKhamTextView = rootView.findViewById(R.id.lungthaKhamTextView);
        lhaKhamTextView = rootView.findViewById(R.id.lhaKhamTextView);
        mayTang1TextView = rootView.findViewById(R.id.mayTang1TextView);
        mayTang2TextView = rootView.findViewById(R.id.mayTang2TextView);
        mayTang3TextView = rootView.findViewById(R.id.mayTang3TextView);

        yearTextInputLayout = rootView.findViewById(R.id.yearTextInputLayout);
        descriptionTextView = rootView.findViewById(R.id.descriptionTextView);

        internationalYearTitleTextView = rootView.findViewById(R.id.internationalYearTitleTextView);
        tibetanYearTitleTextView = rootView.findViewById(R.id.tibetanYearTitleTextView);
        ranchungTitleTextView = rootView.findViewById(R.id.ranchungTitleTextView);
        lokhamTitleTextView = rootView.findViewById(R.id.lokhamTitleTextView);
        dangchaTitleTextView = rootView.findViewById(R.id.dangchaTitleTextView);
        sokKhamTitleTextView = rootView.findViewById(R.id.sokKhamTitleTextView);
        lueKhamrTitleTextView = rootView.findViewById(R.id.lueKhamrTitleTextView);
        wangKhamTitleTextView = rootView.findViewById(R.id.wangKhamTitleTextView);
        lungthaKhamTitleTextView = rootView.findViewById(R.id.lungthaKhamTitleTextView);
        lhaKhamTitleTextView = rootView.findViewById(R.id.lhaKhamTitleTextView);
        mayTang1TitleTextView = rootView.findViewById(R.id.mayTang1TitleTextView);
        mayTang2TitleTextView = rootView.findViewById(R.id.mayTang2TitleTextView);
        mayTang3TitleTextView = rootView.findViewById(R.id.mayTang3TitleTextView);
        conversionTitleTextView = rootView.findViewById(R.id.conversionTitleTextView);

        // The title and hint are set from literal Unicode escape strings. This replaces whatever
        // text the layout declares for these two views.
        conversionTitleTextView.setText("\u0f63\u0f7c\u0f0b\u0f41\u0f58\u0f66\u0f0b\u0f60\u0f5a\u0f7c\u0f63\u0f0b\u0f56\u0f0d");
        yearTextInputLayout.setHint("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f63\u0f7c\u0f0d");

        submitButton = rootView.findViewById(R.id.submitButton);

        // The handler runs in three stages. It checks for empty input, then parses the text, then
        // performs the lookups and fills every view. The keyboard is hidden only when all of these
        // steps finish.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is caught here. Input of a single space passes this
                // check, then fails Integer.valueOf and reaches the NumberFormatException branch,
                // which shows the same message.
                if (internationalYearEditText.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.emptyErrorMessage), Toast.LENGTH_LONG).show();
                }else {
                    try {
                        // Integer.valueOf accepts an optional sign followed by decimal digits
                        // only. For example, "2020" gives 2020, while " 2020", "20a0" or
                        // "3000000000" (beyond int range) throw NumberFormatException. No range
                        // check is made, so 0 or a negative year is passed straight to
                        // GeneralHelper.
                        int year = Integer.valueOf(internationalYearEditText.getText().toString());
                        // The results are made visible and the input is cleared before any lookup
                        // runs. If a later step throws NullPointerException, the layout stays
                        // visible with whatever text the views already held.
                        resultLayout.setVisibility(View.VISIBLE);
                        internationalYearEditText.setText("");

                        // This order is required because getLokhamFromYear takes the dhagcha of
                        // the Calendar returned here.
                        fromNormalYearCalendar = GeneralHelper.getCalenderByInternationalYear(year, getContext());
                        loKham = GeneralHelper.getLokhamFromYear(fromNormalYearCalendar.getDhagcha(), getContext());

                        // The description is refreshed from the description2 string resource
                        // through the stored context.
                        descriptionTextView.setText(context.getResources().getString(R.string.description2));

                        // The font is reapplied to every bound view on each submit, including
                        // titles and the button. GeneralHelper.getFontTypeface is called once per
                        // view.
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
                        sokKhamTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lueKhamrTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        wangKhamTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lungthaKhamTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lhaKhamTitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        mayTang1TitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        mayTang2TitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        mayTang3TitleTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        sokKhamTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lueKhamrTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        wangKhamTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lungthaKhamTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        lhaKhamTextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        mayTang1TextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        mayTang2TextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));
                        mayTang3TextView.setTypeface(GeneralHelper.getFontTypeface(getContext()));

                        // The year, Tibetan year, rabjung and dhagcha are converted to Tibetan
                        // digits before display. The lokham value is passed to setText as returned
                        // by the Calendar.
                        internationalYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getInternationalYear()));
                        tibetanYearTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getTibetanYear()));
                        ranchungTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getRabjung()));
                        lokhamTextView.setText(fromNormalYearCalendar.getLokham());
                        dangchaTextView.setText(GeneralHelper.convertEnglishToTibetanNumber(fromNormalYearCalendar.getDhagcha()));

                        // The kham string does three jobs: it is the displayed text and the key
                        // for both colour lookups. The helpers' results go through
                        // Color.parseColor, which accepts "#RRGGBB", "#AARRGGBB" or a named
                        // colour.
                        sokKhamTextView.setText(loKham.getSokKham());
                        sokKhamTextView.setBackgroundColor(Color.parseColor(GeneralHelper.getKhamColor(loKham.getSokKham())));
                        sokKhamTextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForKham(loKham.getSokKham())));

                        // The same text-plus-two-colours pattern is repeated for the lue value,
                        // using loKham.getLueKham().
                        lueKhamrTextView.setText(loKham.getLueKham());
                        lueKhamrTextView.setBackgroundColor(Color.parseColor(GeneralHelper.getKhamColor(loKham.getLueKham())));
                        lueKhamrTextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForKham(loKham.getLueKham())));

                        wangKhamTextView.setText(loKham.getWangKham());
                        wangKhamTextView.setBackgroundColor(Color.parseColor(GeneralHelper.getKhamColor(loKham.getWangKham())));
                        wangKhamTextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForKham(loKham.getWangKham())));

                        lungthaKhamTextView.setText(loKham.getLungThaKham());
                        lungthaKhamTextView.setBackgroundColor(Color.parseColor(GeneralHelper.getKhamColor(loKham.getLungThaKham())));
                        lungthaKhamTextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForKham(loKham.getLungThaKham())));

                        // The lha kham is the last of the five kham views, and all five use
                        // identical colour logic.
                        lhaKhamTextView.setText(loKham.getLhaKham());
                        lhaKhamTextView.setBackgroundColor(Color.parseColor(GeneralHelper.getKhamColor(loKham.getLhaKham())));
                        lhaKhamTextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForKham(loKham.getLhaKham())));

                        // The mayThang values are numeric, so they go through
                        // convertEnglishToTibetanNumber for display. The raw value is used for the
                        // mewa colour lookups.
                        mayTang1TextView.setText(GeneralHelper.convertEnglishToTibetanNumber(loKham.getMayThang1()));
                        mayTang1TextView.setBackgroundColor(Color.parseColor(GeneralHelper.getMewaColor(loKham.getMayThang1())));
                        mayTang1TextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForMewa(loKham.getMayThang1())));

                        mayTang2TextView.setText(GeneralHelper.convertEnglishToTibetanNumber(loKham.getMayThang2()));
                        mayTang2TextView.setBackgroundColor(Color.parseColor(GeneralHelper.getMewaColor(loKham.getMayThang2())));
                        mayTang2TextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForMewa(loKham.getMayThang2())));

                        mayTang3TextView.setText(GeneralHelper.convertEnglishToTibetanNumber(loKham.getMayThang3()));
                        mayTang3TextView.setBackgroundColor(Color.parseColor(GeneralHelper.getMewaColor(loKham.getMayThang3())));
                        mayTang3TextView.setTextColor(Color.parseColor(GeneralHelper.getTextColorForMewa(loKham.getMayThang3())));

                        // The keyboard is dismissed using the clicked button's window token. This
                        // is reached only after every view has been filled, so any exception
                        // leaves the keyboard open.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } catch (NumberFormatException ex){
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.emptyErrorMessage), Toast.LENGTH_LONG).show();
                    } catch (NullPointerException ex){
                        // Silently ignored when a lookup yields no data
                    }
                }
            }
        });

        // Returns the inflated view with all fields bound and the listener attached. The results
        // stay hidden until a submit.
        return rootView;
    }
}
