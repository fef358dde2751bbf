/*
 * Turns the server's city response into the activity's list of City rows and reports errors.
 * onResult dismisses the loading dialog and checks the "code" field. On "200" it parses "data"
 * into a HotCityEntity and builds the hot-city rows, then a row for each city in getAllCityList
 * with a pinyin-derived letter. It stores these in allCities and posts UpdateAdapterRunnable.
 * Server and network errors become toasts, posted through runOnUiThread so widgets are touched on
 * the main thread.
 */
package com.ixvetor.rookie.app.selcity;

import com.ixvetor.rookie.app.bean.HotCityEntity;
import com.ixvetor.rookie.app.remote.HttpResultListener;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the city list response and fills the activity's list.
 */
final class HotCityCallback implements HttpResultListener {

    /**
     * Copies the "hot" field and each of the "A"–"Z" fields into the entity as raw strings. Each
     * key has its own try, so a missing or bad key only prints a stack trace and leaves that
     * setter uncalled while the rest still load. For example, a response without "Q" still yields
     * every other letter.
     */
    private static HotCityEntity parseHotCityEntity(JSONObject jsonObject) {
        HotCityEntity hotCityEntity = new HotCityEntity();
        try {
            hotCityEntity.setHotCityList(jsonObject.getString("hot"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setaCityList(jsonObject.getString("A"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setbCityList(jsonObject.getString("B"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setcCityList(jsonObject.getString("C"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setdCityList(jsonObject.getString("D"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.seteCityList(jsonObject.getString("E"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setfCityList(jsonObject.getString("F"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setgCityList(jsonObject.getString("G"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.sethCityList(jsonObject.getString("H"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setiCityList(jsonObject.getString("I"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setjCityList(jsonObject.getString("J"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setkCityList(jsonObject.getString("K"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setlCityList(jsonObject.getString("L"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setmCityList(jsonObject.getString("M"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setnCityList(jsonObject.getString("N"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setoCityList(jsonObject.getString("O"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setpCityList(jsonObject.getString("P"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setqCityList(jsonObject.getString("Q"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setrCityList(jsonObject.getString("R"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setsCityList(jsonObject.getString("S"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.settCityList(jsonObject.getString("T"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setuCityList(jsonObject.getString("U"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setvCityList(jsonObject.getString("V"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setwCityList(jsonObject.getString("W"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setxCityList(jsonObject.getString("X"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setyCityList(jsonObject.getString("Y"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            hotCityEntity.setzCityList(jsonObject.getString("Z"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotCityEntity;
    }

    /**
     * The activity whose allCities, pinyinHelper and runOnUiThread this callback uses; the three
     * runnables reach it through this field.
     */
    final XuanzeChengshiActivity activity;

    HotCityCallback(XuanzeChengshiActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(String content) {
        // Dismissing first means the dialog closes on every path, including when the parsing below
        // throws.
        MessageUtil.dismissLoading();
        try {
            JSONObject jsonObject = new JSONObject(content);
            String code = jsonObject.getString("code");
            // The code is compared as a string; getString converts a numeric 200 to "200", so that
            // passes as well.
            if (!"200".equals(code)) {
                // On any other code the server's "info" text is shown as a toast and allCities is
                // left as it was.
                String info = jsonObject.getString("info");
                activity.runOnUiThread(new ShowToastRunnable(this, info));
            } else {
                String data = jsonObject.getString("data");
                // The "data" value is read as text and parsed again into its own object.
                JSONObject dataObject = new JSONObject(data);
                HotCityEntity hotCityEntity = parseHotCityEntity(dataObject);
                List cities = new ArrayList();
                // 新建热门城市
                List<String> hotCityList = hotCityEntity.getHotCityList();
                for (Iterator iterator = hotCityList.iterator(); iterator.hasNext();) {
                    City city = new City();
                    city.setName((String) iterator.next());
                    city.setLetter("热门城市");
                    cities.add(city);
                }
                // 加入城市
                List<String> allCityList = hotCityEntity.getAllCityList();
                for (int i = 0; i < allCityList.size(); i++) {
                    City city = new City();
                    city.setName(allCityList.get(i));
                    // The first pinyin char, uppercased, becomes the letter. If toPinyin returned
                    // "beijing" the letter would be "B"; a first char outside A–Z, such as a
                    // digit, gives "#".
                    String py = activity.pinyinHelper.toPinyin(allCityList.get(i)).substring(0, 1).toUpperCase();
                    if (py.matches("[A-Z]")) {
                        city.setLetter(py.toUpperCase());
                    } else {
                        city.setLetter("#");
                    }
                    cities.add(city);
                }
                // allCities must be set before the runnable is posted, because the runnable builds
                // the adapter from it.
                activity.allCities = cities;
                activity.runOnUiThread(new UpdateAdapterRunnable(this));
                
            }
        } catch (JSONException e) {
            // A malformed response only prints a stack trace; no toast is shown and allCities is
            // not assigned.
            e.printStackTrace();
        }
    }

    @Override
    public final void onNetworkError() {
        // On a network failure the dialog is closed and a fixed failure toast is posted instead of
        // a list.
        MessageUtil.dismissLoading();
        activity.runOnUiThread(new ShowLoadFailRunnable(this));
    }

}
