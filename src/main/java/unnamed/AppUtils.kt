package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.Closeable
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

abstract class AppUtils : ViewAnimationListener {

    override fun onAnimationCancel() {}
    override fun onAnimationEnd() {}

    companion object {
        const val ZERO = 0

        @JvmField
        val CANCELLATION_PENDING_CHECK = NamedMarker("CLOSED", 1)

        @JvmField
        val EMPTY_SESSION = UserSession(null, 3, null, null)

        @JvmField
        val noThreadElements = NamedMarker("NO_THREAD_ELEMENTS", 1)

        @JvmField
        val countAll = FoldOperation(6)

        @JvmField
        val findOne = FoldOperation(7)

        @JvmField
        val combineThreadState = FoldOperation(8)

        @JvmField
        var session: UserSession? = null

        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * 색상 값이 유효한 16진수인지 확인하는 함수.
         *
         * @param color 확인할 색상 값
         * @param context 컨텍스트
         * @return 유효한 경우 true, 그렇지 않은 경우 false
         */
        @JvmStatic
        fun isValidHexColor(color: Int, context: Context?): Boolean {
            // A null, finishing or destroyed context returns false before the color is examined.
            if (!isContextAlive(context)) return false

            // 16진수 색상 패턴 (3자리, 6자리, 8자리 모두 지원).
            val hexColorPattern =
                Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})")

            // 16진수 문자열로 변환.
            var hexColor = Integer.toHexString(color)

            // null 체크 및 추가 안전성 코드
            if (hexColor.isNullOrEmpty()) {
                hexColor = "#ffffff"
            }

            // 색상 문자열이 "#" 으로 시작하면 제거.
            hexColor = hexColor.removePrefix("#")

            // 색상 문자열의 길이가 6 자리 미만인 경우 앞을 f로 채우기.
            if (hexColor.length < 6) {
                val sb = StringBuilder(hexColor)
                while (sb.length < 6) {
                    sb.insert(0, "f")
                }
                hexColor = sb.toString()
            }
            // "#" 추가 및 패턴 확인.
            hexColor = if (!hexColor.startsWith("#")) {
                "#$hexColor"
            } else {
                hexColor
            }

            return hexColorPattern.matcher(hexColor).matches()
        }

        @JvmStatic
        fun wrapArray(array: Array<Any?>): CaptureArray {
            return CaptureArray(array)
        }

        @JvmStatic
        fun wrapResult(result: Any?): Any? {
            // An exceptional completion becomes a failure holding its cause. Any other value,
            // including null, is stored as a success.
            return if (result is ExceptionalCompletion) {
                ResultValue.constructor_impl(
                    wrapFailure(
                        result.cause
                    )
                )
            } else {
                ResultValue.constructor_impl(result)
            }
        }

        @JvmStatic
        fun removeFromList(value: Any?, list: java.util.ArrayList<Any?>?): java.util.ArrayList<Any?>? {
            var list: java.util.ArrayList<Any?>? = list
            if (list != null) {
                list.remove(value)
                if (list.isEmpty()) {
                    // An emptied list comes back as null, so callers must store the result back.
                    // Only the first equal element is removed, and a null list stays null.
                    list = null
                }
            }
            return list
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun restoreThreadContext(context: kotlin.coroutines.CoroutineContext, oldValue: Any?) {
            // This is an identity check against the marker that updateThreadContext returns when
            // the context had no elements.
            if (oldValue === noThreadElements) return
            // A single element's saved value goes back to the context's one thread element.
            if (oldValue !is ThreadStateHolder) {
                val state = context.fold(null, findOne)
                (state as kotlinx.coroutines.ThreadContextElement<Any?>).restoreThreadContext(context, oldValue)
                return
            }
            val threadState = oldValue
            threadState.restore(context)
        }

        @JvmStatic
        fun getThreadElementCount(context: kotlin.coroutines.CoroutineContext): Any {
            return context.fold(0, countAll)!!
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Rethrows the stored exception; success values pass through unchanged.
            if (result is ResultFailure) throw result.exception
        }

        @JvmStatic
        fun updateThreadContext(context: kotlin.coroutines.CoroutineContext, countOrElement: Any?): Any? {
            var countOrElement: Any? = countOrElement
            // When no count is given, it is computed by folding countAll over the context,
            // starting from 0.
            if (countOrElement == null) countOrElement = getThreadElementCount(
                context
            )
            // A count of 0 maps to noThreadElements, which restoreThreadContext treats as nothing
            // to restore. A non-zero Int is folded into a ThreadStateHolder sized by that count,
            // and a single element (countAll's result for one) updates itself.
            return if (countOrElement == Integer.valueOf(0)) noThreadElements else if (countOrElement is Int) context.fold(
                ThreadStateHolder(
                    countOrElement, context
                ), combineThreadState
            ) else {
                (countOrElement as kotlinx.coroutines.ThreadContextElement<Any?>).updateThreadContext(context)
            }
        }

        /**
         * Determines whether either dimension can be affected by a dimension override.
         *
         * @param widthSize - horizontal mode checked when [minDimWidth] is MATCH_PARENT
         * @param heightSize - vertical mode checked when [minDimHeight] is MATCH_PARENT
         * @param minDimWidth - horizontal mode to check
         * @param minDimHeight - vertical mode to check
         * @return true if one of the specified size can be affected by a dimension override.
         */
        @JvmStatic
        fun isDimensionConstrained(
            widthSize: DimensionMode,
            heightSize: DimensionMode,
            minDimWidth: DimensionMode,
            minDimHeight: DimensionMode
        ): Boolean {
            // A side counts as satisfied for FIXED or WRAP_CONTENT, and for MATCH_PARENT unless
            // the matching size is WRAP_CONTENT. The result is false only when both sides fail.
            // For example, both minimums MATCH_PARENT with both sizes WRAP_CONTENT gives false.
            val widthSatisfied =
                minDimWidth === DimensionMode.FIXED || minDimWidth === DimensionMode.WRAP_CONTENT || (minDimWidth === DimensionMode.MATCH_PARENT && widthSize !== DimensionMode.WRAP_CONTENT)
            val heightSatisfied =
                minDimHeight === DimensionMode.FIXED || minDimHeight === DimensionMode.WRAP_CONTENT || (minDimHeight === DimensionMode.MATCH_PARENT && heightSize !== DimensionMode.WRAP_CONTENT)
            return widthSatisfied || heightSatisfied
        }

        @JvmStatic
        @Throws(ThumbnailException::class)
        fun checkFileDescriptor(filePath: String?, descriptor: ParcelFileDescriptor?) {
            // Only a null descriptor fails, and filePath is used only in the message.
            if (descriptor == null) throw ThumbnailException("Could not read file descriptor from file at path = $filePath")
        }

        @JvmStatic
        fun addUnique(value: Any?, list: java.util.ArrayList<Any?>?): java.util.ArrayList<Any?> {
            // A null list is replaced by a new one, and equal values are not added twice.
            val target: java.util.ArrayList<Any?> = list ?: java.util.ArrayList<Any?>()
            if (!target.contains(value)) {
                target.add(value)
            }
            return target
        }

        @JvmStatic
        fun logClickEvent(clickPosition: String, param: String, activityCallback: NavigationCallbacks?) {
            val params = Bundle()
            // click_from is added only when it is non-empty, and param is lowercased with the
            // default locale.
            if (BgRemoverConfig.getInstance().clickFrom != null
                && !BgRemoverConfig.getInstance().clickFrom.isEmpty()
            ) {
                params.putString("click_from", BgRemoverConfig.getInstance().clickFrom)
            }
            if (!param.isEmpty()) {
                params.putString("extra_parameter_2", param.lowercase(Locale.getDefault()))
            }
            // No event is sent for an empty clickPosition. Otherwise activityCallback must be
            // non-null.
            if (!clickPosition.isEmpty()) {
                activityCallback!!.onResultBundle(params, clickPosition)
            }
            params.toString()
        }

        @JvmStatic
        fun logOpenEvent(eventKey: String?, activityCallback: NavigationCallbacks?) {
            val params = Bundle()
            val eventName: String? = BgRemoverConfig.getInstance().openedFrom
            // The pro-user and open-count fields are fixed at "0" and are sent only alongside a
            // non-empty openedFrom.
            if (eventName != null && !eventName.isEmpty()) {
                params.putString("is_pro_user", "0")
                params.putString("app_open_count", "0")
                params.putString("is_from", eventName)
            }
            // The event is sent even with an empty bundle, so activityCallback must be non-null.
            activityCallback!!.onBundleEvent(params, eventKey)
        }

        @JvmStatic
        @Throws(ThumbnailException::class)
        fun closeOrThrow(closeable: Closeable?) {
            // A null closeable is ignored, and an IOException from close is rethrown as
            // ThumbnailException.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    throw ThumbnailException(e)
                }
            }
        }

        @JvmStatic
        fun addHeaderPair(
            headerBuilder: HeaderBuilder,
            name: String,
            value: String
        ) {
            // Names and values alternate in one list, with the name at an even index and its value
            // at the next odd index. Only the value is trimmed.
            val variant = headerBuilder.namesAndValues
            variant.add(name)
            variant.add(StringUtils3.trim(value).toString())
        }

        /**
         * This method converts dp unit to equivalent pixels, depending on device density.
         *
         * @param context Context to get resources and device specific display metrics
         * @param dp     A value in dp (density independent pixels) unit. Which we need to convert into pixels
         * @return A float value to represent px equivalent to dp depending on device density
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            // The scale is densityDpi / 160. For example, 480 dpi gives a scale of 3, so 10 dp
            // becomes 30 px.
            return dp * (context.resources.displayMetrics.densityDpi. toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        /**
         * This method converts device specific pixels to density independent pixels.
         *
         * @param context Context to get resources and device specific display metrics
         * @param px     A value in px (pixels) unit. Which we need to convert into db
         * @return A float value to represent dp equivalent to px value
         */
        @JvmStatic
        fun pxToDp(context: Context, px: Float): Float {
            // Divides by the same densityDpi / 160 scale, e.g. 30 px at 480 dpi gives 10 dp.
            return px / (context.resources.displayMetrics.densityDpi. toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        @JvmStatic
        fun dipToPixels(dipValue: Float): Int {
            // With COMPLEX_UNIT_DIP the value is multiplied by the screen density, and toInt
            // truncates toward zero, e.g. 2.7 gives 2.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dipValue,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): ResultFailure {
            return ResultFailure(exception)
        }

        @JvmStatic
        fun createInstance(klass: Class<out ViewModelBase>): ViewModelBase {
            var constructor: Constructor<out ViewModelBase>
            try {
                // Only a public no-argument constructor declared on klass is accepted. A missing
                // or non-public one throws a RuntimeException that names the class.
                constructor = klass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $klass", e)
            }
            if (!Modifier.isPublic(constructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $klass")
            }
            try {
                return constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $klass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $klass", e)
            }
        }

        @JvmStatic
        fun calculateCenterOffset(
            layoutManager: LinearLayoutManager?,
            childView: View,
            helper: LinearLayoutHelperAxis
        ): Int {
            val childStart = helper.getDecoratedStart(childView)
            val childMeasurement = helper.getDecoratedMeasurement(childView)
            // Example: start 100 and size 50 give a center of 125. With clipping, padding 20 and
            // 300 px of space give a container center of 170, so the offset is -45 and the child
            // sits before the center.
            val center =
                childStart + childMeasurement / 2 // Child's center (absolute position in RV)
            val helperLayoutManager = helper.layoutManager
            // Determine the scroll-host's clipped decorated-child area
            val containerCenter: Int
            // layoutManager must be non-null. Without clipping, the container center is half the
            // full width and padding is not counted.
            containerCenter = if (layoutManager!!.clipToPadding) {
                val containerStart: Int = helperLayoutManager.paddingLeft
                val containerSize: Int = helper.spaceWithoutPadding
                // Abs. center of the RV-child clipped area
                containerStart + containerSize / 2
            } else {
                helperLayoutManager.width / 2
            }
            // Distance of the child's center to the RV's center (positive: child at right/below of RV)
            // Offset required to center the child in the RV view
            return center - containerCenter
        }

        /**
         * This method converts dp unit to equivalent pixels, depending on device density.
         *
         * @param context Context to get resources and device specific display metrics
         * @param dp     A value in dp (density independent pixels) unit. Which we need to convert into pixels
         * @return A int value to represent px equivalent to dp depending on device density
         */
        @JvmStatic
        fun dpToPxRounded(context: Context?, dp: Float): Int {
            if (ContextUtils.isAlive(context) && context!!.resources != null && context.resources.displayMetrics != null) {
                // Uses the float density with rounding, e.g. 10 dp at a density of 2.625 gives 26.
                return Math.round(dp * context.resources.displayMetrics.density)
            }
            // A dead or incomplete context treats dp as px, so 10 dp returns 10.
            return Math.round(dp)
        }

        @JvmStatic
        fun enumEntries(entries: Array<out Enum<*>>): EnumEntriesList = EnumEntriesList(entries)

        @JvmStatic
        fun updateChainGroup(
            constraintWidget: LayoutWidget,
            orientation: Int,
            chainList: java.util.ArrayList<Any?>,
            chainGroup: WidgetChainGroup?
        ): WidgetChainGroup? {
            val type: Int = if (orientation == 0) constraintWidget.horizontalGroupId else constraintWidget.verticalGroupId
            var chainGroup: WidgetChainGroup? = chainGroup
            // A group id of -1 means the widget has no group yet in this orientation. When the
            // widget already belongs to a different group, the passed group is merged into that
            // one and dropped from chainList.
            if (type != -1 && (chainGroup == null || type != chainGroup.id)) {
                for (j in 0 until chainList.size) {
                    val group = chainList.get(j) as WidgetChainGroup
                    if (group.id == type) {
                        if (chainGroup != null) {
                            chainGroup.mergeInto(
                                orientation,
                                group
                            )
                            chainList.remove(chainGroup)
                        }
                        chainGroup = group
                        break
                    }
                }
            } else if (type != -1) {
                // The widget is already in the passed group, so it is returned without walking the
                // anchors again.
                return chainGroup
            }
            // A container with no group adopts the first group id found on its children in this
            // orientation.
            if (chainGroup == null) {
                if (constraintWidget is CompositeNode) {
                    val parent: CompositeNode = constraintWidget
                    // First group id already assigned to a child in this orientation.
                    var type2 = -1
                    for (i_ in 0 until parent.childCount) {
                        val widget = parent.children[i_]
                        if (orientation == 0) {
                            type2 = widget.horizontalGroupId
                            if (type2 != -1) {
                                break
                            }
                        }
                        if (orientation == 1) {
                            type2 = widget.verticalGroupId
                            if (type2 != -1) {
                                break
                            }
                        }
                    }
                    if (type2 != -1) {
                        for (j_ in 0 until chainList.size) {
                            val group = chainList.get(j_) as WidgetChainGroup
                            if (group.id == type2) {
                                chainGroup = group
                                break
                            }
                        }
                    }
                }
                if (chainGroup == null) {
                    // A new group starts with no widgets and takes the next value of the shared
                    // counter as its id.
                    chainGroup = WidgetChainGroup()
                    chainGroup.widgets = ArrayList<Any?>()
                    chainGroup.measureResults = null
                    chainGroup.moveToId = -1
                    chainGroup.id = WidgetChainGroup.count++
                    chainGroup.orientation = orientation
                }
                chainList.add(chainGroup)
            }
            val groupWidgets = chainGroup!!.widgets
            // The contains check ends the recursion, because anchors lead back to widgets that
            // were already added, and those are skipped.
            if (!groupWidgets.contains(constraintWidget)) {
                groupWidgets.add(constraintWidget)
                // A virtual widget also pulls its anchor's group in, in the opposite orientation.
                if (constraintWidget is VirtualWidget) {
                    val vc = constraintWidget
                    vc.anchor.collectGroup(if (vc.orientation == 0) 1 else 0, chainGroup, chainList)
                }
                val id = chainGroup.id
                // Horizontal groups follow the left and right anchors, and vertical ones follow
                // top, baseline and bottom. Both follow center.
                if (orientation == 0) {
                    constraintWidget.horizontalGroupId = id
                    constraintWidget.leftAnchor.collectGroup(orientation, chainGroup, chainList)
                    constraintWidget.rightAnchor.collectGroup(orientation, chainGroup, chainList)
                } else {
                    constraintWidget.verticalGroupId = id
                    constraintWidget.topAnchor.collectGroup(orientation, chainGroup, chainList)
                    constraintWidget.baselineAnchor.collectGroup(orientation, chainGroup, chainList)
                    constraintWidget.bottomAnchor.collectGroup(orientation, chainGroup, chainList)
                }
                constraintWidget.centerAnchor.collectGroup(orientation, chainGroup, chainList)
            }
            return chainGroup
        }

        @JvmStatic
        fun findOrCreateSegment(
            start: SegmentNode,
            id: Long,
            createNewSegment: SegmentFactory
        ): Any {
            var s: SegmentNode = start
            // Walks forward until it reaches a live segment whose id is at least the requested
            // one. The returned segment can have a larger id when the segments in between were
            // removed.
            segmentLoop@  while (s.id < id || s.isRemoved()) {
                val next: Any? = SegmentLink.nextUpdater.get(s)
                // The closed marker in a next link ends the walk, and callers get the marker
                // itself instead of a segment.
                if (next === CANCELLATION_PENDING_CHECK) {
                    return CANCELLATION_PENDING_CHECK
                }
                var newSegment: SegmentNode? = next as SegmentNode?

                if (newSegment == null) {
                    // A missing successor is created with the next consecutive id, e.g. id 4 when
                    // s has id 3.
                    newSegment = createNewSegment.invoke(
                        s.id
                            + 1L, s
                    ) as SegmentNode

                    while (true) {
                        // The link is installed only while next is still null, so a successor
                        // linked by another caller is never overwritten.
                        if (SegmentLink.nextUpdater.compareAndSet(s, null, newSegment)) {
                            // s may have been marked removed while it had no successor, so
                            // remove() is called again now that one exists.
                            if (s.isRemoved()) {
                                s.remove()
                            }
                            break
                        }
                        // Another segment was linked meanwhile: re-read it.
                        if (SegmentLink.nextUpdater.get(s) != null) continue@segmentLoop
                    }
                }
                s = newSegment
            }
            return s
        }

        /**
         * Closes the given OutputStream.
         *
         * @param outputStream The OutputStream to be closed.
         */
        @JvmStatic
        @Throws(ThumbnailException::class)
        fun closeStream(outputStream: OutputStream?) {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    throw ThumbnailException(
                        e
                    )
                }
            }
        }

        @JvmStatic
        fun getDensity(activity: Activity): Float {
            val displayMetrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.density
        }


        @JvmStatic
        fun getScreenWidth(activity: Activity): Int {
            val displayMetrics = DisplayMetrics()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }


        @JvmField
        @Volatile
        var gson // Nullable to support the lazy initialization
                : Gson? = null

        @JvmStatic
        fun getGson(): Gson? {
            FileUtils2.log("GsonManager", "getGsonBuilderInstance: ====== Gson $gson")
            // Built with default GsonBuilder settings by the first call that finds the field null,
            // then reused. The log line runs on every call.
            if (gson == null) {
                val gsonBuilder = GsonBuilder()
                gson = gsonBuilder.create()
            }
            return gson
        }

        @JvmStatic
        fun validateHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in 0 until name.length) {
                val c: Char = name.get(i)
                // Header names allow only visible ASCII, 0x21 to 0x7e. For example, a space is
                // reported as "0x20" together with its index.
                val ok = (c >= '\u0021'.code.toChar() && c < '\u007f'.code.toChar())
                require(ok) {
                    ("Unexpected char 0x${c.code.toString(16).padStart(2, '0')}" + " at $i in header name: $name")
                }
            }
        }


        @JvmStatic
        fun validateHeaderValue(value: String, valueContext: String?) {

            for (i in 0 until value.length) {
                val c: Char = value[i]
                // Values allow tab and 0x20 to 0x7e, and an empty value passes. The value is
                // quoted in the message only when valueContext is not a sensitive header.
                if (c != '\t' && (c < ' ' || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        "Unexpected char 0x${c.code.toString(16).padStart(2, '0')}" +
                                " at $i in $valueContext value" +
                                (if (!HeaderRules.isSensitive(valueContext)) {
                                    ": $value"
                                } else {
                                    ""
                                })
                    )
                }
            }
        }

        @JvmStatic
        fun isLandscape(context: Context?): Boolean {
            // Returns false for a dead context, a missing configuration, or any orientation other
            // than landscape.
            return isContextAlive(context) && context!!.resources != null && context.resources.configuration != null && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        @JvmStatic
        fun isTablet(context: Context?): Boolean {
            // Reads the tablet flag from a boolean resource, which can differ by resource
            // qualifier. Returns false for a dead context.
            return isContextAlive(context) && context!!.resources != null && context.resources.getBoolean(
                BoolResources.isTablet
            )
        }


        /**
         * Checks if the given context is alive, based on its type.
         *
         * A null context is not alive. For [Activity] instances, this method returns false
         * once the activity is [finishing][Activity.isFinishing] or has
         * [been destroyed][Activity.isDestroyed]. For all other types it always returns true.
         */
        @JvmStatic
        fun isContextAlive(context: Context?): Boolean {
            return if (context == null) {
                false
            } else context !is Activity || (!context.isDestroyed && !context.isFinishing)
        }
    }
}
