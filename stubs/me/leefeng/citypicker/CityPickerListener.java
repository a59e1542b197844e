// Replacement for CityPicker's CityPickerListener (leefeng; not served by any registry here): the city
// the user gave.
package me.leefeng.citypicker;

public interface CityPickerListener {
    void getCity(String city);
}
