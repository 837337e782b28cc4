package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberia.gsxb.tv.R;

/**
 * The viewBinding class for the layout file activity_buy_vip.xml.
 */
public final class BuyVipBinding implements ViewBinding {
	@NonNull
	public final ScrollView rootView;

	/**
	 * The view of the selection of VIP service agreement.
	 */
	@NonNull
	public final CheckBox cbVipService;

	/**
	 * The list of available products.
	 */
	@NonNull
	public final RecyclerView rvProducts;

	/**
	 * The view used to confirm purchase.
	 */
	@NonNull
	public final TextView tvConfirmBuy;

	/**
	 * The text of the user's VIP service expiration time.
	 */
	@NonNull
	public final TextView tvExpiredTime;

	/**
	 * The text of sale code.
	 */
	@NonNull
	public final TextView tvSaleCode;

	public BuyVipBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbVipService,
                         @NonNull RecyclerView rvProducts, @NonNull TextView tvConfirmBuy, @NonNull TextView tvExpiredTime,
                         @NonNull TextView tvSaleCode) {
		this.rootView = rootView;
		this.cbVipService = cbVipService;
		this.rvProducts = rvProducts;
		this.tvConfirmBuy = tvConfirmBuy;
		this.tvExpiredTime = tvExpiredTime;
		this.tvSaleCode = tvSaleCode;
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	/**
	 * Checks five required children in declaration order. If several are absent, the exception
	 * names the first one in this order.
	 */
	@NonNull
	public static BuyVipBinding bind(@NonNull View view) {
		// Reassigned before each lookup so that the code after the block knows which ID was not
		// found.
		int id;
		missingId: {
			id = R.id.cbVipService;
			// The declared type must match the view in the layout. A different type throws
			// ClassCastException at this assignment instead of taking the missing-ID path.
			CheckBox cbVipService = ViewBindings.findChildViewById(view, id);
			if (cbVipService == null) {
				break missingId;
			}

			id = R.id.rvProducts;
			RecyclerView rvProducts = ViewBindings.findChildViewById(view, id);
			if (rvProducts == null) {
				break missingId;
			}

			id = R.id.tvConfirmBuy;
			TextView tvConfirmBuy = ViewBindings.findChildViewById(view, id);
			if (tvConfirmBuy == null) {
				break missingId;
			}

			id = R.id.tvExpiredTime;
			TextView tvExpiredTime = ViewBindings.findChildViewById(view, id);
			if (tvExpiredTime == null) {
				break missingId;
			}

			id = R.id.tvSaleCode;
			TextView tvSaleCode = ViewBindings.findChildViewById(view, id);
			if (tvSaleCode == null) {
				break missingId;
			}

			// The root is cast only after every child is found. A root that is not a ScrollView
			// surfaces as ClassCastException here.
			return new BuyVipBinding((ScrollView) view, cbVipService, rvProducts, tvConfirmBuy, tvExpiredTime, tvSaleCode);
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the resource layout and parses it into viewBinding of [BuyVipBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
     * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 */
	@NonNull
	public static BuyVipBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attaching. Without a parent, the root's layout_ attributes produce no
		// LayoutParams.
		return inflate(inflater, null, false);
    }

	/**
	 * Inflates the resource layout and parses it into viewBinding of [BuyVipBinding].
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
	 * @param parent   Optional view to be the parent of the generated hierarchy (if attachToParent is true).
	 * @param attachToParent If true, the inflated layout will be attached to the parent view group.
	 * @return A ViewBinding object that can be used to access the root viewBinding of the inflated layout.
	 * @throws NullPointerException if the parent is null when attachToParent is true.
	 */
	@NonNull
	public static BuyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the inflated root, not the parent, as the return value, which bind
		// needs.
		View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
		// parent is dereferenced only on this branch, so a null parent is accepted when
		// attachToParent is false.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
