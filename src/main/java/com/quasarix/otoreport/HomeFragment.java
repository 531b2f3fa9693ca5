/*
 * Shows the home tab: the signed-in member's code, name, balance, commission and points, a
 * scrolling news line built from a stored template, a grid of service tiles, and an image slider
 * filled from a server reply. Member data comes from AppHelper.getUserDetails(). It is loaded in
 * onCreate, onViewCreated, onResume and the background task, and each load replaces the shared
 * userData field. onViewCreated binds the views and listeners, then starts HomeDataTask. That
 * task's onPostExecute either shows an error dialog or fills parallel slide lists, which the
 * carousel's image and click listeners read by position. Slide image size is fixed in onCreate,
 * before any slide is drawn.
 */
package com.quasarix.otoreport;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.ApiClient;
import com.quasarix.otoreport.library.StringDecoder;
import com.quasarix.otoreport.library.setting;
import com.otoreport.rkomreload.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener, but its own onClick is empty. Each tile and account row
 * installs its own anonymous listener instead.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Computes the slide size once. Width is the display width in pixels, halved when
	 * hasEnoughMemory() is false, and height is half of that width. On a 1080-pixel-wide screen
	 * with enough memory this gives 1080x540; on a low-memory device it gives 540x270.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This dereferences the arguments bundle, so the fragment must be created with arguments,
		// as newInstance does. If getArguments() returned null, this line would throw.
		getArguments().getInt("home");
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// getSize fills the Point with the display's width and height in pixels; only the x value
		// is used below.
		display.getSize(size);
		imageWidth = size.x;
		// Halve the slider image size on devices with little memory
		if (!hasEnoughMemory()) {
			imageWidth = imageWidth / 2;
		}
		// Integer division truncates, so an odd width such as 1081 gives a height of 540.
		imageHeight = imageWidth / 2;
		// userData is loaded here first so that onViewCreated can fill the header views before
		// onResume reloads it.
		userData = new HashMap<>();
		session = AppHelper.getInstance(getActivity());
		userData = session.getUserDetails();

	}

	/**
	 * Inflates fragment_tab1 without attaching it to the container; the fragment manager attaches
	 * the returned view. All id lookups happen later, in onViewCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate( R.layout.fragment_tab1, container, false );
	}
	
	/**
	 * Factory that stores homenum in the arguments bundle under the key "home", which onCreate
	 * then reads.
	 */
	public static HomeFragment newInstance(int homenum) {
		HomeFragment myFragment = new HomeFragment();
		Bundle args = new Bundle();
		args.putInt("home", homenum);
		myFragment.setArguments(args);
		return myFragment;
	}

	/**
	 * No-op. Clicks are handled by the per-view listeners set in onViewCreated and by the
	 * carousel's image click listener.
	 */
	@Override
	public void onClick(View view) {}

	/**
	 * Runs after onViewCreated each time the fragment comes back to the foreground, so every
	 * header TextView field is already bound here. Reloading userData means that balance,
	 * commission and point values stored by other screens appear when the user returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		userData = new HashMap<>();
		session = AppHelper.getInstance(getActivity());
		userData = session.getUserDetails();

		// The news line is rewritten only when a template is stored; otherwise flashNewsView keeps
		// its current text. idmem, saldo, komisi and poin are required keys, because calling
		// toString() on a missing value throws NullPointerException.
		if (userData.get("flashnews") != null) {
			String runningtext = userData.get("flashnews").toString();
			// Each bracketed token is replaced wherever it occurs. For example, the template "ID
			// [idmember] saldo [saldo]" with idmem "A1" and saldo "5000" becomes "ID A1 saldo
			// 5000".
			runningtext = runningtext.replace("[idmember]", userData.get("idmem").toString());
			runningtext = runningtext.replace("[saldo]", userData.get("saldo").toString());
			runningtext = runningtext.replace("[komisi]", userData.get("komisi").toString());
			runningtext = runningtext.replace("[poin]", userData.get("poin").toString());
			// nama is optional. When it is absent, any [nama] token stays in the text as written.
			if (userData.get("nama") != null)
				runningtext = runningtext.replace("[nama]", userData.get("nama").toString());

			flashNewsView.setText(runningtext);
			// Selecting the view lets a TextView set to marquee ellipsizing scroll; an unselected
			// view does not run its marquee.
			flashNewsView.setSelected(true);
		}


		agentCodeView.setText(userData.get("idmem").toString());
		// Objects.toString falls back to an empty string, so a member with no stored name shows a
		// blank field instead of throwing.
		nameView.setText(Objects.toString(userData.get("nama"), ""));
		balanceView.setText(userData.get("saldo").toString());
		commissionView.setText(userData.get("komisi").toString());
		pointView.setText(userData.get("poin").toString());

	}

	/**
	 * Header views are bound in onViewCreated and refreshed in onResume. flashNewsView is bound
	 * last in onViewCreated, after the slide request has started.
	 */
	private TextView agentCodeView;
	private TextView nameView;
	private TextView balanceView;
	private TextView commissionView;
	private TextView pointView;
	private TextView flashNewsView;
	/**
	 * The session helper, reassigned from several lifecycle methods and from
	 * HomeDataTask.onPreExecute. Each reassignment is followed by a fresh getUserDetails() call.
	 */
	AppHelper session;
	/**
	 * A raw map whose values are read only through toString(). The keys used in this class are
	 * idmem, nama, saldo, komisi, poin, flashnews and kunci.
	 */
	HashMap userData;
	/**
	 * Three parallel lists, where index i in each describes the same slide: the image file name,
	 * the click type and the link. onPostExecute replaces all three together. The carousel
	 * listeners read the fields at call time, so they always see the newest lists.
	 */
	ArrayList slideImages = new ArrayList();
	ArrayList slideTypes = new ArrayList();
	ArrayList slideLinks = new ArrayList();
	/**
	 * The slide count the server reports under "1001"; it is assigned only when that count is
	 * positive.
	 */
	int totalCount;
	/**
	 * Looked up from the activity's view tree on each successful reply, not from the fragment's
	 * own root view.
	 */
	CarouselView carousel;
	/**
	 * Target pixel size for slide bitmaps. It is fixed in onCreate and passed to Glide's override,
	 * so each image is decoded at this size rather than at its source size.
	 */
	int imageWidth;
	int imageHeight;
	/**
	 * Called by the carousel for each page it shows. The image file name at that position is
	 * appended to a fixed base address. FIT_XY stretches the picture to fill the view whatever its
	 * aspect ratio, so slides with a 2:1 ratio match the computed size best.
	 */
	ImageListener imageListener = new ImageListener() {
		@Override
		public void setImageForPosition(int position, ImageView imageView) {
			String imgurl = "https://slider.example/images/slider/" + slideImages.get(position);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Glide is bound to the activity, so pending loads follow the activity's lifecycle.
			// The override makes Glide decode to imageWidth by imageHeight.
			Glide.with(getActivity()).load(imgurl).apply(new RequestOptions().override(imageWidth, imageHeight)).into(imageView);
		}
	};


	/**
	 * Returns true only when the device is not flagged as low-RAM and the per-app memory class is
	 * at least 128 MB. isLowRamDevice exists from KitKat on, so older versions count as not
	 * low-RAM and depend only on the memory class. A memory class of 96 gives false; a memory
	 * class of 192 on a device not flagged low-RAM gives true.
	 */
	boolean hasEnoughMemory() {
		ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		boolean low_memory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? activityManager.isLowRamDevice() : false;
		return !low_memory && activityManager.getMemoryClass() >= 128;
	}

		/**
		 * Binds the header views, then installs a 144x144 Glide icon and a click listener on each
		 * menu tile, starts HomeDataTask, and finally binds the news line. Every id looked up here
		 * must exist in fragment_tab1, since each result is used without a null check.
		 */
		@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// setting is built with the activity, and the instance is not kept; any effect comes from
		// its constructor alone.
		new setting(getActivity());

		agentCodeView = view.findViewById(R.id.infokodeagen);
			nameView = view.findViewById(R.id.infonama);
			// These values come from the userData loaded in onCreate. idmem, saldo, komisi and
			// poin must be present there, or toString() throws.
			agentCodeView.setText(userData.get("idmem").toString());
			nameView.setText(Objects.toString(userData.get("nama"), ""));

			balanceView = view.findViewById(R.id.infosaldo);
			commissionView = view.findViewById(R.id.infokomisi);
			balanceView.setText(userData.get("saldo").toString());
			commissionView.setText(userData.get("komisi").toString());

			// The three account rows open their screens with no extras. Only the service tiles
			// below pass a payload.
			LinearLayout menutukarkomisi = view.findViewById(R.id.menutukarkomisi);
			menutukarkomisi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), TukarKomisiActivity.class);
					startActivity(intent);
				}
			});

			LinearLayout menutambahsaldo = view.findViewById(R.id.menutambahsaldo);
			menutambahsaldo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), TiketDepositActivity.class);
					startActivity(intent);
				}
			});

			// The points view is bound after the two account rows, but before onResume first runs,
			// so onResume can always write to it.
			pointView = view.findViewById(R.id.infopoin);
			pointView.setText(userData.get("poin").toString());

			LinearLayout menutukarpoin = view.findViewById(R.id.menutukarpoin);
			menutukarpoin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), TukarPoinActivity.class);
					startActivity(intent);
				}
			});

			// Every service tile follows one pattern. A Glide request loads its mipmap icon scaled
			// to 144x144. The ImageView and the clickable LinearLayout share the tile's numeric
			// suffix in their ids. A click starts a screen with string extras, and jenis and title
			// are what set tiles apart.
			RequestBuilder<Drawable> idmenu_143196 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725344).override(144, 144);
			ImageView icon_143196 = view.findViewById(R.id.icon143196);
			idmenu_143196.into(icon_143196);
			LinearLayout menu_143196 = view.findViewById(R.id.menu143196);
			menu_143196.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					// In this file, tiles that open IsiPulsaActivity pass flowmenu "5" (the first
					// three tiles) or "1". Every tile that opens PilihKategoriActivity passes "4".
					intent.putExtra("jenis", "PULSA");
					intent.putExtra("title", "Pulsa Reguler");
					intent.putExtra("descnotujuan", "");
					// All extras are Strings, even numeric-looking ones such as styleinput and
					// flowmenu, so the receiver must read them as strings. getIntExtra would
					// return its default for these keys.
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					// The text contains an HTML line-break tag, which is passed through unchanged.
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					// tujuan is passed as an empty string from every service tile in this file.
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Same extras and flowmenu "5" as the first tile; only jenis and title differ.
			RequestBuilder<Drawable> idmenu_143197 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1604346130).override(144, 144);
			ImageView icon_143197 = view.findViewById(R.id.icon143197);
			idmenu_143197.into(icon_143197);
			LinearLayout menu_143197 = view.findViewById(R.id.menu143197);
			menu_143197.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "INTERNET");
					intent.putExtra("title", "Paket Data");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Third IsiPulsaActivity tile with flowmenu "5"; its extras differ from the first tile
			// only in jenis and title.
			RequestBuilder<Drawable> idmenu_143208 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725398).override(144, 144);
			ImageView icon_143208 = view.findViewById(R.id.icon143208);
			idmenu_143208.into(icon_143208);
			LinearLayout menu_143208 = view.findViewById(R.id.menu143208);
			menu_143208.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "VOUCHERGOSOK");
					intent.putExtra("title", "Voucher Gosok");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "5");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Opens PilihKategoriActivity instead of IsiPulsaActivity and sets flowmenu to "4".
			// The rest of the payload keeps the same keys and default values.
			RequestBuilder<Drawable> idmenu_143226 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725297).override(144, 144);
			ImageView icon_143226 = view.findViewById(R.id.icon143226);
			idmenu_143226.into(icon_143226);
			LinearLayout menu_143226 = view.findViewById(R.id.menu143226);
			menu_143226.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "CEKVOUCHER");
					intent.putExtra("title", "Cek Status Voucher");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// descnotujuan carries a non-empty label here, unlike the tiles above, and flowmenu is
			// "1" rather than "5".
			RequestBuilder<Drawable> idmenu_143200 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725430).override(144, 144);
			ImageView icon_143200 = view.findViewById(R.id.icon143200);
			idmenu_143200.into(icon_143200);
			LinearLayout menu_143200 = view.findViewById(R.id.menu143200);
			menu_143200.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "PLNPRABAYAR");
					intent.putExtra("title", "Token PLN");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile: PilihKategoriActivity, flowmenu "4", and an empty descnotujuan.
			RequestBuilder<Drawable> idmenu_143213 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725446).override(144, 144);
			ImageView icon_143213 = view.findViewById(R.id.icon143213);
			idmenu_143213.into(icon_143213);
			LinearLayout menu_143213 = view.findViewById(R.id.menu143213);
			menu_143213.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "AKTIVASI");
					intent.putExtra("title", "Aktivasi");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with the same payload shape as the previous one; only jenis and title
			// change.
			RequestBuilder<Drawable> idmenu_143214 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725460).override(144, 144);
			ImageView icon_143214 = view.findViewById(R.id.icon143214);
			idmenu_143214.into(icon_143214);
			LinearLayout menu_143214 = view.findViewById(R.id.menu143214);
			menu_143214.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "GAME");
					intent.putExtra("title", "Game");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// This jenis value contains a space and is passed exactly as written, so any code
			// matching on it must include the space.
			RequestBuilder<Drawable> idmenu_143198 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603729326).override(144, 144);
			ImageView icon_143198 = view.findViewById(R.id.icon143198);
			idmenu_143198.into(icon_143198);
			LinearLayout menu_143198 = view.findViewById(R.id.menu143198);
			menu_143198.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "WIFI ID");
					intent.putExtra("title", "Wifi ID");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// jenis and title are identical here, including their mixed case and hyphen.
			RequestBuilder<Drawable> idmenu_143216 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725490).override(144, 144);
			ImageView icon_143216 = view.findViewById(R.id.icon143216);
			idmenu_143216.into(icon_143216);
			LinearLayout menu_143216 = view.findViewById(R.id.menu143216);
			menu_143216.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "V-Tri");
					intent.putExtra("title", "V-Tri");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// IsiPulsaActivity tile with flowmenu "1" and an empty descnotujuan.
			RequestBuilder<Drawable> idmenu_143220 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725503).override(144, 144);
			ImageView icon_143220 = view.findViewById(R.id.icon143220);
			idmenu_143220.into(icon_143220);
			LinearLayout menu_143220 = view.findViewById(R.id.menu143220);
			menu_143220.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "BIOSKOP");
					intent.putExtra("title", "Tiket Bioskop");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Unlike every other tile, this one opens HistoryInboxActivity with only a title and
			// an empty jenis. None of the input-style extras are sent.
			RequestBuilder<Drawable> idmenu_143218 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603725520).override(144, 144);
			ImageView icon_143218 = view.findViewById(R.id.icon143218);
			idmenu_143218.into(icon_143218);
			LinearLayout menu_143218 = view.findViewById(R.id.menu143218);
			menu_143218.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), HistoryInboxActivity.class);
					intent.putExtra("title", "Transaksi Manual");
					intent.putExtra("jenis", "");
					startActivity(intent);
				}
			});
			// PilihKategoriActivity tile whose descnotujuan carries the same non-empty label used
			// by the IsiPulsaActivity tiles with flowmenu "1".
			RequestBuilder<Drawable> idmenu_143199 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726299).override(144, 144);
			ImageView icon_143199 = view.findViewById(R.id.icon143199);
			idmenu_143199.into(icon_143199);
			LinearLayout menu_143199 = view.findViewById(R.id.menu143199);
			menu_143199.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "PLNPASCA");
					intent.putExtra("title", "Tagihan PLN");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// IsiPulsaActivity tile that combines a non-empty descnotujuan with flowmenu "1".
			RequestBuilder<Drawable> idmenu_143201 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726322).override(144, 144);
			ImageView icon_143201 = view.findViewById(R.id.icon143201);
			idmenu_143201.into(icon_143201);
			LinearLayout menu_143201 = view.findViewById(R.id.menu143201);
			menu_143201.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "TELKOM");
					intent.putExtra("title", "Telkom");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with a non-empty descnotujuan and flowmenu "4".
			RequestBuilder<Drawable> idmenu_143202 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726338).override(144, 144);
			ImageView icon_143202 = view.findViewById(R.id.icon143202);
			idmenu_143202.into(icon_143202);
			LinearLayout menu_143202 = view.findViewById(R.id.menu143202);
			menu_143202.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "PDAM");
					intent.putExtra("title", "PDAM");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Same payload shape as the previous category tile; jenis and title differ from each
			// other here.
			RequestBuilder<Drawable> idmenu_143222 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726358).override(144, 144);
			ImageView icon_143222 = view.findViewById(R.id.icon143222);
			idmenu_143222.into(icon_143222);
			LinearLayout menu_143222 = view.findViewById(R.id.menu143222);
			menu_143222.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "TV");
					intent.putExtra("title", "Bayar TV");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile in which jenis and title are the same string.
			RequestBuilder<Drawable> idmenu_143203 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726382).override(144, 144);
			ImageView icon_143203 = view.findViewById(R.id.icon143203);
			idmenu_143203.into(icon_143203);
			LinearLayout menu_143203 = view.findViewById(R.id.menu143203);
			menu_143203.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "BPJS");
					intent.putExtra("title", "BPJS");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with a title that differs from its jenis by a prefix and letter case.
			RequestBuilder<Drawable> idmenu_143223 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726406).override(144, 144);
			ImageView icon_143223 = view.findViewById(R.id.icon143223);
			idmenu_143223.into(icon_143223);
			LinearLayout menu_143223 = view.findViewById(R.id.menu143223);
			menu_143223.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "SAMSAT");
					intent.putExtra("title", "E-Samsat");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with a non-empty descnotujuan; jenis and title match.
			RequestBuilder<Drawable> idmenu_143224 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726424).override(144, 144);
			ImageView icon_143224 = view.findViewById(R.id.icon143224);
			idmenu_143224.into(icon_143224);
			LinearLayout menu_143224 = view.findViewById(R.id.menu143224);
			menu_143224.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "PGN");
					intent.putExtra("title", "PGN");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile whose title is a mixed-case form of its upper-case jenis.
			RequestBuilder<Drawable> idmenu_143219 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726656).override(144, 144);
			ImageView icon_143219 = view.findViewById(R.id.icon143219);
			idmenu_143219.into(icon_143219);
			LinearLayout menu_143219 = view.findViewById(R.id.menu143219);
			menu_143219.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "PERTAGAS");
					intent.putExtra("title", "Pertagas");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with a non-empty descnotujuan; jenis and title match.
			RequestBuilder<Drawable> idmenu_143221 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726670).override(144, 144);
			ImageView icon_143221 = view.findViewById(R.id.icon143221);
			idmenu_143221.into(icon_143221);
			LinearLayout menu_143221 = view.findViewById(R.id.menu143221);
			menu_143221.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "PBB");
					intent.putExtra("title", "PBB");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// This jenis contains a space, like the earlier one, and descnotujuan is empty for
			// this category tile.
			RequestBuilder<Drawable> idmenu_143225 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726686).override(144, 144);
			ImageView icon_143225 = view.findViewById(R.id.icon143225);
			idmenu_143225.into(icon_143225);
			LinearLayout menu_143225 = view.findViewById(R.id.menu143225);
			menu_143225.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "KARTU PASCABAYAR");
					intent.putExtra("title", "Kartu Pascabayar");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with a non-empty descnotujuan and a title that differs from its jenis.
			RequestBuilder<Drawable> idmenu_143215 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726709).override(144, 144);
			ImageView icon_143215 = view.findViewById(R.id.icon143215);
			idmenu_143215.into(icon_143215);
			LinearLayout menu_143215 = view.findViewById(R.id.menu143215);
			menu_143215.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "FINANCE");
					intent.putExtra("title", "Multifinance");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with an empty descnotujuan; the title adds a hyphen that jenis lacks.
			RequestBuilder<Drawable> idmenu_143206 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726725).override(144, 144);
			ImageView icon_143206 = view.findViewById(R.id.icon143206);
			idmenu_143206.into(icon_143206);
			LinearLayout menu_143206 = view.findViewById(R.id.menu143206);
			menu_143206.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "GOJEK");
					intent.putExtra("title", "GO-JEK");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with an empty descnotujuan; jenis and title are the same upper-case
			// string.
			RequestBuilder<Drawable> idmenu_143207 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726741).override(144, 144);
			ImageView icon_143207 = view.findViewById(R.id.icon143207);
			idmenu_143207.into(icon_143207);
			LinearLayout menu_143207 = view.findViewById(R.id.menu143207);
			menu_143207.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "GRAB");
					intent.putExtra("title", "GRAB");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// IsiPulsaActivity tile with flowmenu "1"; jenis and title are the same string.
			RequestBuilder<Drawable> idmenu_143209 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726757).override(144, 144);
			ImageView icon_143209 = view.findViewById(R.id.icon143209);
			idmenu_143209.into(icon_143209);
			LinearLayout menu_143209 = view.findViewById(R.id.menu143209);
			menu_143209.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "OVO");
					intent.putExtra("title", "OVO");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// IsiPulsaActivity tile with flowmenu "1" and an empty descnotujuan.
			RequestBuilder<Drawable> idmenu_143210 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726772).override(144, 144);
			ImageView icon_143210 = view.findViewById(R.id.icon143210);
			idmenu_143210.into(icon_143210);
			LinearLayout menu_143210 = view.findViewById(R.id.menu143210);
			menu_143210.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "DANA");
					intent.putExtra("title", "DANA");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Category tile with a non-empty descnotujuan; the title adds a hyphen that jenis
			// lacks.
			RequestBuilder<Drawable> idmenu_143211 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726786).override(144, 144);
			ImageView icon_143211 = view.findViewById(R.id.icon143211);
			idmenu_143211.into(icon_143211);
			LinearLayout menu_143211 = view.findViewById(R.id.menu143211);
			menu_143211.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), PilihKategoriActivity.class);
					intent.putExtra("jenis", "ETOLL");
					intent.putExtra("title", "E-TOLL");
					intent.putExtra("descnotujuan", "ID Pelanggan :");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "4");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// This jenis contains a space and mixed case, and is passed as written to
			// IsiPulsaActivity with flowmenu "1".
			RequestBuilder<Drawable> idmenu_143212 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726799).override(144, 144);
			ImageView icon_143212 = view.findViewById(R.id.icon143212);
			idmenu_143212.into(icon_143212);
			LinearLayout menu_143212 = view.findViewById(R.id.menu143212);
			menu_143212.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "Shopee Pay");
					intent.putExtra("title", "Shopee Pay");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});
			// Last tile: IsiPulsaActivity with flowmenu "1", and a jenis that contains a space.
			RequestBuilder<Drawable> idmenu_143217 = Glide.with(getActivity()).load(R.mipmap.globalpulsaiconmainmenu1603726814).override(144, 144);
			ImageView icon_143217 = view.findViewById(R.id.icon143217);
			idmenu_143217.into(icon_143217);
			LinearLayout menu_143217 = view.findViewById(R.id.menu143217);
			menu_143217.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), IsiPulsaActivity.class);
					intent.putExtra("jenis", "Link Aja");
					intent.putExtra("title", "Link Aja");
					intent.putExtra("descnotujuan", "");
					intent.putExtra("styleinput", "0");
					intent.putExtra("titlenoenduser","Nomor HP Pembeli");
					intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
					intent.putExtra("styleinputenduser", "0");

					intent.putExtra("titleqty", "Tentukan Jumlah");
					intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
					intent.putExtra("styleinputqty", "0");

					intent.putExtra("flowmenu", "1");
					intent.putExtra("subkategori", "0");
					intent.putExtra("tujuan", "");
					startActivity(intent);
				}
			});

			// AsyncTask.execute must be called on the main thread, and it runs onPreExecute
			// synchronously before returning. So userData and session are reloaded at this point,
			// and the background request then runs on its own.
			new HomeDataTask().execute();

			// flashNewsView is bound only here, after the tiles and the request. onResume runs
			// later and relies on this field being set.
			flashNewsView = view.findViewById(R.id.flashnews1);
			// userData is reloaded once more, so the news line uses the values current at this
			// moment.
			userData = new HashMap<>();
			session = AppHelper.getInstance(getActivity());
			userData = session.getUserDetails();

			// Same placeholder substitution as in onResume, applied once at view creation so the
			// line has text before the first resume.
			if (userData.get("flashnews") != null) {
				String runningtext = userData.get("flashnews").toString();
				runningtext = runningtext.replace("[idmember]", userData.get("idmem").toString());
				runningtext = runningtext.replace("[saldo]", userData.get("saldo").toString());
				runningtext = runningtext.replace("[komisi]", userData.get("komisi").toString());
				runningtext = runningtext.replace("[poin]", userData.get("poin").toString());
				if (userData.get("nama") != null)
					runningtext = runningtext.replace("[nama]", userData.get("nama").toString());

				flashNewsView.setText(runningtext);
				flashNewsView.setSelected(true);
			}

		}

	/**
	 * Fetches slider data in three steps. onPreExecute reads the member id on the main thread.
	 * doInBackground gathers optional cell tower data and sends one request. onPostExecute turns
	 * the JSON reply into an error dialog or into carousel pages. As an inner class, it writes the
	 * fragment's session, userData, slide list and carousel fields directly.
	 */
	private class HomeDataTask extends AsyncTask<String, String, JSONObject> {
		/**
		 * Set in onPreExecute, which AsyncTask always runs before doInBackground, so the
		 * background thread reads a value that is already assigned.
		 */
		String memberId;
		JSONArray slides;
		/**
		 * Used only in onPostExecute, to turn the reply's error fields into the text shown in
		 * dialogs.
		 */
		StringDecoder stringDecoder = new StringDecoder();
		@Override
		protected JSONObject doInBackground(String... params) {

			ApiClient api = new ApiClient (getActivity ());
			SharedPreferences shpref = PreferenceManager.getDefaultSharedPreferences(getActivity());

			// regID may be absent from preferences, in which case null is passed to sendRequest.
			String regid = shpref.getString("regID", null);

			// Defaults sent when cell data cannot be read: empty MCC and MNC, and a cell id and
			// LAC of 0.
			String _mcc = "";
			String _mnc = "";
			int _cellid = 0;
			int _lac = 0;

			int accessCoarseLoc = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
			int accessFineLoc = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
			int accessPhoneState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

			// Cell tower data is only sent when all location and phone permissions are granted
			if (accessCoarseLoc == PackageManager.PERMISSION_GRANTED && accessFineLoc == PackageManager.PERMISSION_GRANTED
					&& accessPhoneState == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
				int phoneType = tm.getPhoneType();
				String networkOperator = tm.getNetworkOperator();

				// Only a GSM phone with a non-empty operator string is queried. The cast to
				// GsmCellLocation needs that phone-type check, or it would throw
				// ClassCastException on other phone types.
				if (phoneType == TelephonyManager.PHONE_TYPE_GSM
						&& networkOperator != null && !networkOperator.equals("")) {
					GsmCellLocation loc = (GsmCellLocation) tm.getCellLocation();

					// getCellLocation may return null when no cell is known, which leaves every
					// default in place.
					if (loc != null) {
						_cellid = loc.getCid();
						// Masking keeps the low 16 bits. A negative value such as -1 is sent as
						// 65535, and values from 0 to 65535 pass through unchanged.
						_lac = loc.getLac() & 0xFFFF;
						// The operator string is the MCC (the first three digits) followed by the
						// MNC, so "12345" yields MCC "123" and MNC "45". A string shorter than
						// three characters leaves both empty, while the cell id and LAC are still
						// sent.
						if (networkOperator.length() >= 3) {
							_mcc = networkOperator.substring(0, 3);
							_mnc = networkOperator.substring(3);
						}
					}
				}
			}
			// The numbers are sent as decimal strings; for example, a cell id of 0 becomes "0".
			final String cellid = Integer.toString(_cellid);
			final String lac = Integer.toString(_lac);
			// Sends one request with action "sldr" and mode "paralel". The reply goes straight to
			// onPostExecute, which also handles a null reply.
			return api.sendRequest(memberId, regid,"sldr","","paralel","","",cellid,lac,_mcc,_mnc);
		}

		/**
		 * Runs on the calling thread before the background work. It reloads the session map and
		 * captures idmem, which must be present.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			session = AppHelper.getInstance(getActivity());
			userData = new HashMap<>();
			userData = session.getUserDetails();
			memberId = userData.get("idmem").toString();
			// kunci must also be present in the session map, since toString() is called on its
			// value.
			userData.get("kunci").toString();
		}

		/**
		 * The reply is treated as an error when it is null, lacks "0001", or carries "0102";
		 * otherwise it is handled as a success. Any JSONException or other exception is printed,
		 * and the carousel is left as it was.
		 */
		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			try {
				if (jsonObject == null || jsonObject.isNull("0001") || !jsonObject.isNull("0102")) {
					// When "0101", "0102" and "0103" are all present, their decoded texts become
					// the dialog's title, message and button label. The button opens this app's
					// store page.
					if (jsonObject != null && !jsonObject.isNull("0101") && !jsonObject.isNull("0102") && !jsonObject.isNull("0103")) {
						String error = new String (stringDecoder.decode (jsonObject.getString ("0101"), ""));
						String errorstnd = new String (stringDecoder.decode (jsonObject.getString ("0102"), ""));
						String update = new String (stringDecoder.decode (jsonObject.getString ("0103"), ""));

						AlertDialog.Builder builder = new AlertDialog.Builder (getActivity ())
								.setTitle (error)
								.setMessage (errorstnd)
								.setPositiveButton (update, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel ();
										final String appPackageName = getActivity().getPackageName ();
										try {
											// Tries the market: scheme first. If no installed app
											// handles it, ActivityNotFoundException triggers the
											// web fallback with the same package name.
											startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse ("market://details?id=" + appPackageName)));
										} catch (ActivityNotFoundException anfe) {
											startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse ("https://play.google.com/store/apps/details?id=" + appPackageName)));
										}
									}
								});
						builder.show ();
					}
					else if (jsonObject != null && !jsonObject.isNull ("0001") && !jsonObject.isNull ("0101") && !jsonObject.isNull ("0102")) {
						if (jsonObject.getString ("0001").equals ("04")) {
							String error = new String (stringDecoder.decode (jsonObject.getString ("0101"), ""));
							String errorstnd = new String (stringDecoder.decode (jsonObject.getString ("0102"), ""));

							AlertDialog.Builder builder = new AlertDialog.Builder (getActivity ())
									.setTitle (error)
									.setMessage (errorstnd)
									.setPositiveButton (R.string.ok, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel ();
												// The intent carries no flags, so MainActivity is
												// started as a new entry on top of the current task.
												Intent i = new Intent (getActivity (), MainActivity.class);
												i.putExtra ("logout", true);
												startActivity (i);
										}
									});
							builder.show ();
						}
					}
				} else {
					// Success path: "0001" is present and "0102" is absent. "0101" is read here as
					// text for the validity check, and read again below as the slide array.
					String msgcode = jsonObject.getString ("0101");
					ApiClient api = new ApiClient (getActivity ());

					if (api.isValidMessage (msgcode)) {
						// Only a positive count under "1001" rebuilds the slides; zero or a
						// negative count leaves the previous lists and carousel in place. getInt
						// throws if the key is missing, and the catch below absorbs that.
						int totalpesan = jsonObject.getInt ("1001");
						if (totalpesan > 0) {
							totalCount = jsonObject.getInt ("1001");
							// Fresh lists are assigned before they are filled. If a slide lacks
							// gambar, jenis or linkweb, getString throws partway through, the
							// fields keep the partly filled lists, and the carousel is not
							// reconfigured.
							slideImages = new ArrayList ();
							slideTypes = new ArrayList ();
							slideLinks = new ArrayList ();

							JSONObject paket;
							slides = jsonObject.getJSONArray ("0101");
							if (slides.length () > 0) {
								for (int i = 0; i < slides.length (); i++) {
									paket = slides.getJSONObject (i);
									slideImages.add (paket.getString ("gambar"));
									slideTypes.add (paket.getString ("jenis"));
									slideLinks.add (paket.getString ("linkweb"));
								}
							}
							// Looked up through the activity. When that id is not in the current
							// view tree, the slides are stored but not shown.
							carousel = getActivity().findViewById (R.id.carouselView1);

							if (carousel != null) {
								carousel.setImageListener (imageListener);
								// The page count comes from the list size, not from "1001", so the
								// carousel only asks for positions that exist in slideImages.
								carousel.setPageCount (slideImages.size ());

								carousel.setImageClickListener (new ImageClickListener() {
									@Override
									public void onClick(int position) {
										// Slide types are compared as strings; any type other than
										// "1", "2" or "3" is ignored on click.
										if (slideTypes.get (position).toString ().equals ("1")) { //donothing

										} else if (slideTypes.get (position).toString ().equals ("2")) {
											//launch to browser
											Intent intent = null;
											String apps = slideLinks.get (position).toString ();
											// ACTION_VIEW with the slide's link lets the system
											// choose which app handles the address.
											intent = new Intent (android.content.Intent.ACTION_VIEW);
											intent.setData (Uri.parse (apps));
											startActivity (intent);
										} else if (slideTypes.get (position).toString ().equals ("3")) {
											//launch to activity
											Intent intent = new Intent (getActivity(), WebViewActivity.class);
											// The link goes to WebViewActivity under the extra key
											// "target".
											intent.putExtra("target", slideLinks.get (position).toString ());
											startActivity (intent);
										}
									}
								});
							}
						}
					}
				}
			} catch (JSONException e) {
				// Both handlers only print the stack trace, so a malformed reply shows the user no
				// message.
				e.printStackTrace ();
			} catch (Exception e) {
				e.printStackTrace ();
			}
		}
	}
	}
