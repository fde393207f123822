/*
 * Shows weather rows with date, temperature, conditions, wind and an icon decoded from bundled
 * assets. The list is fixed at construction, since there is no setter. getView recycles rows
 * through a WeatherViewHolder held in the view tag and decodes the icon afresh on every bind.
 */
package com.beltator.mgolf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.WeatherEntity;

import java.io.IOException;
import java.util.ArrayList;

public class WeatherAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<WeatherEntity> weathers;

	public WeatherAdapter(Context context, ArrayList<WeatherEntity> weathers) {

		inflater = LayoutInflater.from(context);
		this.context = context;
		storeWeathers(weathers);

	}

	private void storeWeathers(ArrayList<WeatherEntity> weathers) {

		// A null or empty argument becomes a new empty list.
		if (weathers != null && weathers.size() > 0) {
			this.weathers = weathers;
		} else {
			this.weathers = new ArrayList<WeatherEntity>();
		}

	}

	public WeatherEntity getWeather(int position) {

		return weathers.get(position);
	}

	@Override
	public int getCount() {

		return weathers.size();
	}

	@Override
	public Object getItem(int position) {
		return getWeather(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WeatherViewHolder holder;
		View view = convertView;
		// A new row inflates the layout and caches its five child views in a holder; a recycled
		// row reuses the holder from its tag.
		if (view == null) {

			view = inflater.inflate(R.layout.item_weather, null);
			holder = new WeatherViewHolder(this);
			holder.dateText = (TextView) view.findViewById(R.id.item_date);
			holder.tempText = (TextView) view.findViewById(R.id.item_temp);
			holder.weatherText = (TextView) view
					.findViewById(R.id.item_weather);
			holder.windText = (TextView) view.findViewById(R.id.item_wind);
			holder.iconView = (ImageView) view.findViewById(R.id.item_img);
			view.setTag(holder);
		} else {
			holder = (WeatherViewHolder) view.getTag();
		}

		WeatherEntity weather = getWeather(position);
		
		holder.tempText.setText(weather.getTempler());
		
		String date = weather.getDate();
		// Dates of two characters or fewer stay whole. A three-character date becomes empty, and a
		// five-character date keeps its last two characters.
		if (date.length() > 2) {
			// drop the leading three characters
			date = date.substring(3);
		}
		
		holder.dateText.setText(date);
		holder.windText.setText(weather.getWind());
		holder.weatherText.setText(weather.getWeather());
		
		// icons are bundled as "a_*.png" assets
		String urlStr = "a_" + String.valueOf(weather.getPic()).replace("a_", "").replace(".gif", ".png");

		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeStream(context.getResources()
					.getAssets().open(urlStr));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the asset is missing or cannot be decoded, the icon is left unchanged, so a recycled
		// row keeps its previous icon.
		if (bmp != null) {
			holder.iconView.setImageBitmap(bmp);
		}
		
		return view;
	}
}
