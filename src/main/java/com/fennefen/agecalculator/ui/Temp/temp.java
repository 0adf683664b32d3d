/*
 * Activity that, on creation, moves a calendar to the 18th of the current month and starts a
 * person list holding one entry with an empty name.
 */
package com.fennefen.agecalculator.ui.Temp;

import android.app.DatePickerDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fennefen.agecalculator.Fragment.Age_Cal_Fragment;

import java.util.ArrayList;
import java.util.Calendar;

public class temp extends AppCompatActivity {

    private  ArrayList<Person> personArrayList;
    private DatePickerDialog datePickerDialog;
    /**
     * Static, so this flag and the position below are shared by all instances of the activity and
     * are not reset when a new one is created.
     */
    private static boolean is_delete=false;
    private static int delete_poss;
    Calendar anni_calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Age_Cal_Fragment fragment=new Age_Cal_Fragment();
        // Only the day of month changes; the year, month and time stay as getInstance gave them.
        anni_calendar.set(Calendar.DATE, 18);

        personArrayList = new ArrayList<>();
        Person person=new Person();
        person.setName("");
        personArrayList.add(person);


    }

}
