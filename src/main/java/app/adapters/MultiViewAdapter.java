/*
 * Serves either a list or a scrolling month calendar, chosen by viewType: 0 string rows with two
 * icons, 1 ItemDireccion addresses, 2 PhoneItem numbers, and 3 one SimpleMonthView per month of a
 * DatePickerDialog's range. In the calendar kind, items holds the picker and clickListener holds
 * the selected day. onDayClick updates both and rebinds every month so the selection moves. In the
 * list kinds, items holds the list and clickListener holds the listener that the address holder
 * reads on tap.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickHandler;
import app.listeners.ItemClickListener;
import app.model.ItemDireccion;
import app.model.PhoneItem;

import com.wdullaer.materialdatetimepicker.date.DatePickerController;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthAdapter;
import com.wdullaer.materialdatetimepicker.date.MonthView;
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class MultiViewAdapter extends AdapterRefresher implements MonthView.OnDayClickListener {

    /**
     * Holds an ArrayList for kinds 0 to 2 and a DatePickerController for kind 3, which is why it is typed
     * Object.
     */
    public final Object items;

    /**
     * Holds an ItemClickListener for the list kinds and the selected CalendarDay for the calendar
     * kind.
     */
    public Object clickListener;
    /**
     * Fixed at construction; it is 3 only through the calendar constructor, while the list
     * constructor stores whatever the caller passes.
     */
    public final int viewType;


    /**
     * Every branch stores the list the same way; a null list throws. clickListener stays null
     * until setClickListener runs.
     */
    public MultiViewAdapter(int i, ArrayList arrayList) {
        this.viewType = i;

        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
            default:
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                this.items = arrayList;
                break;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Stable ids are turned on only for the calendar, where a month's id is its position; list
        // kinds report -1 (NO_ID).
        switch (this.viewType) {
            case 3:
                return position;
            default:
                return -1L;
        }
    }

    public MultiViewAdapter(DatePickerController calendarModel) {
        this.viewType = 3;
        this.items = calendarModel;
        long currentTimeMillis = System.currentTimeMillis();
        // The controller must be a DatePickerDialog, or this cast throws ClassCastException;
        // getItemCount and binding cast it the same way.
        DatePickerDialog calendarPicker = (DatePickerDialog) calendarModel;
        TimeZone timeZone = calendarPicker.getTimeZone();
        MonthAdapter.CalendarDay selectedDay = new MonthAdapter.CalendarDay(currentTimeMillis, timeZone);
        // The CalendarDay built from the current time is replaced by the picker's own selection on
        // the next line.
        this.clickListener = selectedDay;
        this.clickListener = calendarPicker.getSelectedDay();
        notifyDataSetChanged();
        // setHasStableIds throws once the adapter has observers, so it runs here, before a
        // RecyclerView attaches.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {

        // List kinds return the list size; the calendar counts the months from the start date to
        // the end date, both inclusive.
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            default:
                DatePickerDialog calendarPicker = (DatePickerDialog) ((DatePickerController) this.items);
                Calendar endCalendar = calendarPicker.getEndDate();
                Calendar startCalendar = calendarPicker.getStartDate();
                int endMonths = endCalendar.get(1) * 12;
                int endTotal = endCalendar.get(2) + endMonths;
                int startMonths = startCalendar.get(1) * 12;
                // Calendar field 1 is YEAR and field 2 is MONTH (0 to 11), so each date becomes
                // year*12+month. Example: start month 10 of year Y and end month 1 of year Y+1
                // give (12(Y+1)+1) - (12Y+10) + 1 = 4 months.
                return endTotal - (startCalendar.get(2) + startMonths) + 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {


        switch (this.viewType) {
            case 0:
                // Kind 0: items are strings. The row gets the trash icon, a visible right icon and
                // a ClickHandler built with 3 that carries this row's adapter and holder.
                Object obj = ((ArrayList) this.items).get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");

                ((ImageRowHolder) holder).titleView.setText((String) obj);

                ((ImageRowHolder) holder).leftIcon.setImageResource(R.drawable.ic_trash);

                ((ImageRowHolder) holder).rightIcon.setVisibility(0);
                ((ImageRowHolder) holder).rightIcon.setOnClickListener(new ClickHandler(((ImageRowHolder) holder).adapter, 3, holder));
                return;
            case 1:

                ItemDireccion itemDireccion = (ItemDireccion) ((ArrayList) this.items).get(i);

                ((TextImageHolder) holder).titleView.setText(itemDireccion.direccion + ", " + itemDireccion.depto + ", " + itemDireccion.ciudad);
                // Compares the coordinate strings to exactly 0, so either one equal to 0 shows the
                // location-off icon; a value such as 0.0 does not match.
                if (Intrinsics.areEqual(itemDireccion.longitud, "0") || Intrinsics.areEqual(itemDireccion.latitud, "0")) {

                    ((TextImageHolder) holder).iconView.setImageResource(R.drawable.ic_location_off);
                    return;
                } else {

                    ((TextImageHolder) holder).iconView.setImageResource(R.drawable.ic_location_on);
                    return;
                }
            case 2:

                // Kind 2: each item is a PhoneItem whose number is shown next to a fixed icon.
                PhoneItem phoneItem = (PhoneItem) ((ArrayList) this.items).get(i);

                ((ClickableItemViewHolder) holder).text.setText(phoneItem.number);

                ((ClickableItemViewHolder) holder).icon.setImageResource(R.drawable.ic_phone_remove_over_askelpunto);
                return;
            default:


                MonthAdapter.CalendarDay selectedDay = (MonthAdapter.CalendarDay) this.clickListener;
                DatePickerDialog calendarPicker = (DatePickerDialog) ((DatePickerController) this.items);

                // Adds the row position to the start month and splits the total into a month and a
                // year offset. Example: start month 10 and row 3 give 13, so month 1 and year
                // offset 1, which is added to getMinYear.
                int endMonth = (calendarPicker.getStartDate().get(2) + i) % 12;

                int endYear = (calendarPicker.getStartDate().get(2) + i) / 12;

                int year = calendarPicker.getMinYear() + endYear;
                // -1 means no day is marked; a day is passed only when the selected day falls in
                // this row's year and month.
                int day = -1;

                if (selectedDay.getYear() == year && selectedDay.getMonth() == endMonth) {
                    day = selectedDay.getDay();
                }

                int selectedDay2 = day;

                View view = holder.itemView;
                int i11 = calendarPicker.getFirstDayOfWeek();

                // Hands the month, year, selected day and first weekday to the month view, which
                // lays out its cells and marks today.
                ((MonthView) view).setMonthParams(selectedDay2, year, endMonth, i11);
                // Redraws the recycled month view with its new parameters.
                view.invalidate();
                return;
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {


        switch (viewType) {
            case 0:

                // All three list kinds inflate the same layout; kind 0 also makes the right icon
                // visible here.
                View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_boton_basura, recyclerView, false);

                ((ImageView) itemView.findViewById(R.id.btnCallListaDelivery)).setVisibility(0);
                return new ImageRowHolder(this, itemView);
            case 1:

                return new TextImageHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_boton_basura, recyclerView, false));
            case 2:

                return new ClickableItemViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_boton_basura, recyclerView, false));
            default:

                Context context = recyclerView.getContext();
                DatePickerController calendarModel = (DatePickerController) this.items;

                // The calendar kind builds its month view in code, filling the parent both ways
                // (-1 is MATCH_PARENT), and routes day taps to onDayClick.
                SimpleMonthView dayCellView = new SimpleMonthView(context, null, calendarModel);
                dayCellView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
                dayCellView.setClickable(true);

                dayCellView.setOnDayClickListener(this);

                // An empty anonymous subclass, since ViewHolder is abstract.
                return new RecyclerView.ViewHolder(dayCellView) {
                };
        }
    }

    // A day tapped in a month view: the picker takes the date, and the calendar redraws with it selected.
    @Override
    public final void onDayClick(MonthView monthView, MonthAdapter.CalendarDay day) {
        // A null day is ignored; otherwise every month is rebound, so the old selection clears and
        // the new one shows.
        if (day != null) {
            DatePickerController calendarModel = (DatePickerController) this.items;
            calendarModel.tryVibrate();
            calendarModel.onDayOfMonthSelected(day.getYear(), day.getMonth(), day.getDay());
            this.clickListener = day;
            notifyDataSetChanged();
        }
    }

    /**
     * Every branch does the same thing; a null listener is rejected. In the calendar kind this
     * replaces the CalendarDay that binding casts from clickListener.
     */
    public final void setClickListener(ItemClickListener itemClickListener) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(itemClickListener, "aClickListener");
                this.clickListener = itemClickListener;
                break;
            case 1:
                Intrinsics.checkNotNullParameter(itemClickListener, "aClickListener");
                this.clickListener = itemClickListener;
                break;
            default:
                Intrinsics.checkNotNullParameter(itemClickListener, "aClickListener");
                this.clickListener = itemClickListener;
                break;
        }
    }
}
