/*
 * Robolectric tests of the media shop screens against GsxbServer; the tests inspect the requests
 * it records, and withRoute can replace a route. Each test resets the server and logs in a fresh
 * account, then opens screens and waits with until for content that arrives later. The list
 * helpers build on each other: list finds the RecyclerView, rows waits for any child, and items
 * and listed count only rows with a tvTitleZh view. Both payment tests end with a "支付失败" toast and
 * unchanged media or VIP state.
 */
package com.zenberia.gsxb.shop

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity
import app.launch.MineFragment
import app.media.ApiClient
import com.valvotix.jni.VipNative
import com.valvotix.logic.AccountManager
import com.valvotix.logic.VipManager
import com.valvotix.model.Account
import com.zenberia.gsxb.model.FavoriteRequest
import com.zenberia.gsxb.model.GSEpisode
import com.zenberia.gsxb.model.GSResourceDetail
import com.zenberia.gsxb.model.PurchaseMediaRequest
import com.zenberia.gsxb.testing.all
import com.zenberia.gsxb.testing.until
import com.zenberia.gsxb.testing.withRoute
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxb.ui.activity.BuyVipActivity
import com.zenberia.gsxb.ui.activity.MediaDetailsActivity
import com.zenberia.gsxb.ui.activity.MyFavoriteActivity
import com.zenberia.gsxb.ui.activity.MyPurchaseActivity
import com.zenberia.gsxb.ui.view.GsPageRecyclerView
import com.zenberia.gsxb.ui.view.MediaInfoView
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.GsxbServer

/** Media details, paying (unpaid here), the VIP page, redeem codes, purchases and favourites. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Before
    fun login() {
        GsxbServer.reset()
        // A token of its own per test: purchase answers are cached per token and media.
        AccountManager.login(Account().apply { objectId = "shopper"; token = "t" + System.nanoTime() })
    }

    /**
     * Returns the latest toast's text, taken from its custom view when that is a TextView and
     * otherwise from Robolectric's recorded text; null when no toast has been shown.
     */
    private fun toast(): String? =
        (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()

    /**
     * Opens the details screen for a media id passed in EXTRA_ID; its episodes load afterwards, so
     * callers wait through rows or items.
     */
    private fun details(id: String): MediaDetailsActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MediaDetailsActivity::class.java).putExtra("EXTRA_ID", id)
        return Robolectric.buildActivity(MediaDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * The id may name a GsPageRecyclerView wrapper, whose inner list is returned, or a plain
     * RecyclerView; any other view throws ClassCastException.
     */
    private fun list(a: Activity, id: Int) = a.findViewById<View>(id).let { if (it is GsPageRecyclerView) it.getRecyclerView() else it as RecyclerView }

    /**
     * Counts attached children that have a tvTitleZh view, so a load-more footer is not counted
     * and zero means no item row is laid out.
     */
    private fun listed(a: Activity) = list(a, R.id.rvList).let { rv -> (0 until rv.childCount).count { rv.getChildAt(it).findViewById<View?>(R.id.tvTitleZh) != null } }

    private fun rows(a: Activity, id: Int = R.id.rvList): List<View> {
        val rv = list(a, id)
        until { rv.childCount > 0 }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** A paged list's item rows (the load-more footer left out). */
    private fun items(a: Activity): List<View> {
        // Waits on listed rather than child count, since the footer alone can give the list a
        // child before any item arrives.
        until { listed(a) > 0 }
        return rows(a).filter { it.findViewById<View?>(R.id.tvTitleZh) != null }
    }

    /**
     * Checks only the view's own visibility flag, unlike isShown, which also needs every ancestor
     * visible.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun detailsShowEpisodesAndLockState() {
        val free = details("m101")
        // The free media m101 has two episodes, none locked, and no purchase bar; paid m104 locks
        // every episode and shows the bar.
        val freeRows = rows(free)
        assertEquals(listOf("Morning Song 1", "Morning Song 2"), freeRows.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        assertFalse(freeRows.any { it.shown(R.id.ivLock) })
        assertFalse(free.findViewById<View>(R.id.rlPurchase).isShown)

        val paid = details("m104")
        assertTrue(rows(paid).all { it.shown(R.id.ivLock) })
        assertTrue(paid.findViewById<View>(R.id.rlPurchase).isShown)

        // VIP-only media: upgrading is offered, and the tap goes to the VIP page.
        val vip = details("m105")
        assertTrue(rows(vip).all { it.shown(R.id.ivLock) })
        val upgrade = vip.findViewById<TextView>(R.id.btnPurchase)
        assertEquals("升级VIP", upgrade.text.toString())
        upgrade.performClick()
        assertEquals(BuyVipActivity::class.java.name, shadowOf(vip).nextStartedActivity.component?.className)
    }

    @Test
    fun payingEndsUnpaidAndTheMediaStaysLocked() {
        val paid = details("m104")
        // Waiting for the episode rows makes sure the details have loaded before the purchase
        // button is tapped.
        rows(paid)
        paid.findViewById<View>(R.id.btnPurchase).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lyAlipay).performClick()

        until { toast() == "支付失败" }
        // The pay request must be a POST to /api/media/pay whose JSON body names m104.
        assertTrue(GsxbServer.requests.any { it.method == "POST" && it.path == "/api/media/pay" && it.json()["mediaId"].asString == "m104" })
        assertTrue(rows(paid).all { it.shown(R.id.ivLock) })
        assertTrue(paid.findViewById<View>(R.id.rlPurchase).isShown)
    }

    @Test
    fun vipPageListsProductsByPriceAndPayingEndsUnpaid() {
        val page = Robolectric.buildActivity(BuyVipActivity::class.java).setup().get()
        val products = rows(page, R.id.rvProducts)
        // The annual card is listed before the monthly one, and no expiry time shows for an
        // account without VIP.
        assertEquals(listOf("年卡", "月卡"), products.map { it.findViewById<TextView>(R.id.tvName1).text.toString() })
        assertFalse(page.findViewById<View>(R.id.tvExpiredTime).isShown)

        // Nothing is bought before the agreement is accepted.
        products[1].performClick()
        page.findViewById<View>(R.id.tvConfirmBuy).performClick()
        assertEquals("请先阅读并同意会员服务协议", toast())

        page.findViewById<android.widget.CheckBox>(R.id.cbVipService).isChecked = true
        page.findViewById<View>(R.id.tvConfirmBuy).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lyAlipay).performClick()
        until { toast() == "支付失败" }
        // The second row, the monthly card, is sent as productId 1.
        assertTrue(GsxbServer.requests.any { it.path == "/api/vip/pay" && it.json()["productId"].asLong == 1L })
        assertFalse(VipNative.isVip(page))
    }

    /**
     * Opens the redeem dialog from the stvRedemptionCode row, types the code into the dialog's
     * custom EditText or else the first EditText in its window, and presses the positive button.
     */
    private fun redeem(mine: View, code: String): Dialog {
        mine.findViewById<View>(R.id.stvRedemptionCode).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<View>(android.R.id.custom) as? EditText ?: dialog.window!!.decorView.all(EditText::class.java).first()).setText(code)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return dialog
    }

    @Test
    fun redeemCodeIsAppliedOrRefused() {
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A bare AppCompatActivity hosts MineFragment; commitNow adds it at once, and the wait
        // covers the redeem row being laid out and shown.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        until { main.findViewById<View>(R.id.stvRedemptionCode)?.isShown == true }
        val mine = main.window.decorView

        // An empty code gets its own toast, distinct from the one for an unknown code such as
        // NOPE, which also leaves no VIP info stored.
        redeem(mine, "")
        until { toast() == "请输入正确的兑换码" }

        redeem(mine, "NOPE")
        until { toast() == "兑换码无效" }
        assertEquals(null, VipManager.getVipInfo())

        redeem(mine, "VIP30")
        // VIP30 is accepted: the VIP info from the server becomes available and reports itself
        // valid.
        until { VipManager.getVipInfo() != null }
        assertTrue(VipManager.getVipInfo()!!.isVipValid())
        // The server's answer is stored; the VIP check itself stays with the native side.
        assertFalse(VipNative.isVip(main))
    }

    @Test
    fun purchasesAndFavouritesListTheServersRecords() {
        // An order paid on the server (only the test's own call pays one) shows in My purchases.
        val order = ApiClient.gsService.createVideoOrder(PurchaseMediaRequest("m104", 1), 0L).execute().body()!!.data!!
        // The order is created straight through ApiClient and marked paid on the server, so My
        // purchases holds exactly one record, for m104.
        GsxbServer.pay(order.orderNo!!)
        val purchases = Robolectric.buildActivity(MyPurchaseActivity::class.java).setup().get()
        val bought = items(purchases)
        assertEquals("视频4·Counting Ducks", bought.single().findViewById<TextView>(R.id.tvTitleZh).text.toString())
        bought.single().performClick()
        assertEquals("m104", shadowOf(purchases).nextStartedActivity.getStringExtra("EXTRA_ID"))

        // m101 is added as a favourite directly, so My favourites lists just that media.
        ApiClient.gsService.addFavorite(FavoriteRequest("m101", true)).execute()
        val favourites = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
        assertEquals("视频1·Morning Song", items(favourites).single().findViewById<TextView>(R.id.tvTitleZh).text.toString())

        // The toggle in the player's media info removes it.
        val detail = ApiClient.gsService.getVideoDetail("m101", 0L).execute().body()!!.data!!
        // A MediaInfoView bound to the fetched detail and an episode of m101 gives access to the
        // favourite toggle without opening the player.
        val info = MediaInfoView(favourites, null)
        info.bindMedia(detail, GSEpisode().apply { id = "m101e1" })
        info.findViewById<View>(R.id.ivFavorite).performClick()
        // The wait ends when the toggle has cleared the detail's favourite flag.
        until { !detail.isFavorite }
        val after = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
        // Two GETs of /api/favorite mean both the earlier favourites screen and this new one have
        // asked the server, so the empty list reflects the removal.
        until { GsxbServer.requests.count { it.path == "/api/favorite" && it.method == "GET" } == 2 }
        assertEquals(0, listed(after))

        // Adding one back is a VIP function: refused here, and the server is not asked.
        val asked = GsxbServer.requests.size
        info.findViewById<View>(R.id.ivFavorite).performClick()
        ShadowLooper.idleMainLooper()
        // An unchanged request count shows the second tap sent nothing to the server.
        assertEquals(asked, GsxbServer.requests.size)
    }

    @Test
    fun aRefusedPageEndsTheRefreshAndSaysSo() {
        // My favourites pages by number, from 1: a first page the server refuses ends the pull to
        // refresh and shows the failure in the list's footer.
        withRoute("GET", "/api/favorite", { _, _ -> throw GsxbServer.Refusal("busy") }) {
            // Inside the block, withRoute answers every GET of /api/favorite with a Refusal, so
            // the screen's first request fails.
            val favourites = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
            until { favourites.window.decorView.all(TextView::class.java).any { it.isShown && it.text.toString() == "数据加载失败，请检查网络连接" } }
            until { !favourites.findViewById<PtrFrameLayout>(R.id.prPull).isRefreshing }
        }
    }
}
