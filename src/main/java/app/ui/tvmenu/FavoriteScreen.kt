/*
 * Shows the signed-in user's favorites as a focusable TV grid. Screen chooses between the login
 * view and FavoriteGrid from the observed account. FavoriteGrid collects pages from a remembered
 * Pager and adds footer cells for the append state. After the grid, it adds whole-screen views for
 * the refresh state. Each FavoriteItem keeps its own focus flag in a MutableState: onFocusChanged
 * writes it through updateFocused, and the cover's alpha reads it through isFocused. Activating a
 * card first checks VIP status, then either launches the player or shows a toast.
 */
package app.ui.tvmenu

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CompactCard
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.valvotix.jni.VipNative
import com.valvotix.logic.AccountManager
import com.zenberia.gsxb.model.MediaFavoriteDto
import com.zenberia.gsxb.tv.R
import com.zenberia.gsxbtv.ui.activity.TvPlayerActivity

import app.ui.compose.LoadingView
import app.ui.compose.LoginScreen
import app.ui.compose.RetryView

import ui.dimens.AppDimens

import toast.ToastUtil

@Composable
fun FavoriteGrid() {
    // remember keeps one Pager across recompositions. A new Pager on each recomposition would
    // restart loading from page 1.
    val pager = remember { newPager() }
    val lazyPagingItems = pager.flow.collectAsLazyPagingItems()
    val gridState = rememberTvLazyGridState()

    TvLazyVerticalGrid(
        columns = TvGridCells.Fixed(3),
        state = gridState,
        contentPadding = PaddingValues(AppDimens.spacing12),
    ) {
        //列表项
        items(
            count = lazyPagingItems.itemCount
        ) { index ->
            val item = lazyPagingItems[index]
            // Null entries are skipped and not drawn as cells.
            if (item != null) {
                FavoriteItem(item)
            }
        }
        // 底部加载更多状态
        when (lazyPagingItems.loadState.append) {
            is LoadState.Loading -> {
                // While the next page is loading, the grid gets one extra cell whose content comes
                // from FavoriteScreenComposables.itemLambda.
                item(content = FavoriteScreenComposables.itemLambda)
            }

            is LoadState.Error -> {
                // When an append fails, a retry cell is added at the end. Its retry() re-runs the
                // failed page load.
                item {
                    RetryView(
                        text = "加载失败",
                        onClick = { lazyPagingItems.retry() }
                    )
                }
            }

            else -> {}
        }
    }
    when {
        // Refresh covers the first load and any full reload. Page-by-page appends are handled by
        // the footer cells inside the grid.
        lazyPagingItems.loadState.refresh is LoadState.Loading -> {
            // 首次加载中
            LoadingView()
        }

        lazyPagingItems.loadState.refresh is LoadState.Error -> {
            // 首次加载错误
            RetryView(text = "加载失败") { lazyPagingItems.retry() }
        }

        lazyPagingItems.loadState.refresh is LoadState.NotLoading -> {
            // The empty view appears only when the first load succeeded, no next page exists and
            // no items arrived. For example, page 1 returns an empty list, so nextKey is null and
            // endOfPaginationReached becomes true.
            if (lazyPagingItems.loadState.append.endOfPaginationReached && lazyPagingItems.itemCount < 1) {
                EmptyState()
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FavoriteItem(data: MediaFavoriteDto) {
    // 是否获得焦点
    val switchState = remember { mutableStateOf(false) }
    // The context is read during composition because the click lambda runs outside composition and
    // needs it for the VIP check and toasts.
    val context = LocalContext.current
    // 获得焦点时放大
    val cardDefaults = CardDefaults.scale(focusedScale = 1.05f)
    CompactCard(
        onClick = {
            if (!VipNative.isVip(context)) {
                // Non-VIP users get a toast and never reach the player, whatever the item's state.
                ToastUtil.makeText(context, "VIP才能使用电视端播放功能，请先在手机上升级")
                    .show()
            } else {
                // The !! below relies on this null check. An item that is marked invalid or has no
                // media info shows the expired-resource toast instead.
                if (data.isValid && data.mediaInfo != null) {
                    // 启动电视播放Activity
                    TvPlayerActivity.launch(data.mediaInfo!!, null)
                } else {
                    ToastUtil.makeText(context, "资源已失效").show()
                }
            }
        },
        image = {
            val alpha by animateFloatAsState(
                targetValue = if (isFocused(switchState)) 1.0f else 0.8f,
                label = ""
            )
            GlideImage(
                model = data.mediaInfo?.coverFileUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { this.alpha = alpha },
                contentScale = ContentScale.Crop
            )},
        title = {
            val titleStr = data.mediaInfo?.titleZh ?: ""
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title uses an empty string when media info is missing, and at most two lines
                // show.
                Text(
                    text = titleStr,
                    modifier = Modifier
                        .graphicsLayer { isFocused(switchState) }
                        .padding(
                            start = AppDimens.spacing12,
                            bottom = AppDimens.spacing6,
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        },
        subtitle = {
            Row(
                modifier = Modifier.padding(
                    start = AppDimens.spacing12,
                    bottom = AppDimens.spacing12
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A mediaType of 1 gives the audio icon and label. Any other value, including
                // missing media info, shows video.
                val drawableRes = if (data.mediaInfo?.mediaType == 1) {
                    R.mipmap.ic_type_audio
                } else {
                    R.mipmap.ic_type_video
                }
                Icon(
                    painter = painterResource(drawableRes),
                    contentDescription = "mediaType",
                    modifier = Modifier.size(20.dp),
                )
                // This spacer separates the type icon from its label.
                Spacer(modifier = Modifier.width(AppDimens.spacing6))
                Text(
                    text = if (data.mediaInfo?.mediaType == 1) "音频" else "视频",
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                )
            }
        },
        modifier = Modifier
            .fillMaxSize() // 填满容器尺寸
            .aspectRatio(1f, false)
            .padding(horizontal = AppDimens.spacing12, vertical = AppDimens.spacing12)
            .onFocusChanged {
                // hasFocus is included so the card also counts as focused when a child inside it
                // holds focus.
                updateFocused(switchState, it.isFocused || it.hasFocus)
            },//负责监听当前组件的 焦点状态变化（例如 TV 电视上用遥控器移动焦点）
        scale = cardDefaults,
    )
}

/**
 * Reading state.value inside a composable subscribes it, so focus changes recompose the alpha
 * target.
 */
fun isFocused(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing the state triggers recomposition of every reader, which here is the cover's animated
 * alpha.
 */
fun updateFocused(state: MutableState<Boolean>, focused: Boolean) {
    state.value = focused
}

@Composable
fun Screen() {
    // Observing accountLive recomposes Screen when the account changes, switching between login
    // and the grid.
    val data = AccountManager.accountLive.observeAsState()
    // A null account means nobody is signed in, so the login screen is shown.
    if (data.value == null) {
        LoginScreen()
    } else {
        FavoriteGrid()
    }
}
@Composable
fun EmptyState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppDimens.spacing24),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "您没有收藏数据\n请在手机或平板上先收藏，即可播放",
            style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * With a page size of 15 and a prefetch distance of 15, the next page is requested once the user
 * is within one full page of the loaded end. The factory builds a fresh FavoritePagingSource each
 * time, because a PagingSource cannot be reused after it is invalidated.
 */
fun newPager(): Pager<Int, MediaFavoriteDto> = Pager(
    config = PagingConfig(
        pageSize = 15,
        prefetchDistance = 15,
        enablePlaceholders = false,
        initialLoadSize = 15
    ),
    pagingSourceFactory = { FavoritePagingSource() }
)
