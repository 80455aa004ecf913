/*
 * Holds the state behind a product picker and exposes it as LiveData: the product map and list,
 * the selected product and unit, a panel expanded flag, and screen navigation events.
 * setProductData must run first, since it fills the list and picks the opening screen. After that,
 * selectProduct, selectVariantValue and onCheckInventoryClicked update the selection and push
 * screens. Variants are matched by joining a unit's option values, in the product's option order,
 * into a key that is looked up in variantUnitIndex. Touch and click listeners built here drive the
 * expanded flag.
 */
package com.velsalin.fireworklibrary.baya

import android.annotation.SuppressLint
import android.app.Application
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit

class ProductListFragmentViewModel(application: Application) : AndroidViewModel(application) {
    private val _expanded = MutableLiveData<Boolean>(false)
    val expanded: LiveData<Boolean> = _expanded

    private val _nextScreen = MutableLiveData<Screen>()
    val nextScreen: LiveData<Screen> = _nextScreen

    private val _popScreen = MutableLiveData<Boolean>()
    val popScreen: LiveData<Boolean> = _popScreen

    private val _selectedProductUnit = MutableLiveData<ProductUnit>()
    val selectedProductUnit: LiveData<ProductUnit> = _selectedProductUnit

    private val _selectedProduct = MutableLiveData<Product>()
    val selectedProduct: LiveData<Product> = _selectedProduct

    var purchasedProductUnit: PurchasedProduct? = null

    private var _products: LinkedHashMap<String, Product>? = null
    /**
     * _productList mirrors the map's values in insertion order, so list indexes match the key
     * order used for selectedProductIndex.
     */
    private var _productList: List<Product>? = listOf()
    var selectedProductIndex  = 0;
    var selectedProductUnitIndex = 0
    var selectedProductAttributes : List<String>? = null

    /**
     * Maps each value of the option being checked to its availability and is rebuilt by
     * onCheckInventoryClicked. checkingInventoryIndex records which option that is.
     */
    var variantAvailability: HashMap<String, Boolean>? = null
    var checkingInventoryIndex = 0

    val panelOnClickListener = View.OnClickListener {
        toggleExpanded(it)
    }

    /**
     * Holds the y of the first move event in a gesture. 0 marks that no move has been captured
     * yet, and every up or cancel resets it.
     */
    var oldY = 0F;
    @SuppressLint("ClickableViewAccessibility")
    val expandTextOnTouchListener = View.OnTouchListener { it: View, mEvent: MotionEvent ->
        onExpandTextTouch(it, mEvent)
    }

    @SuppressLint("ClickableViewAccessibility")
    val expandOnTouchListener = View.OnTouchListener { it: View, mEvent: MotionEvent ->
        onExpandTouch(it, mEvent)
    }

    private fun toggleExpanded(view: View) {
        // A null value counts as collapsed, so the first toggle expands the panel.
        _expanded.value = !(_expanded.value == true)
    }

    // Swiping down collapses the panel, swiping up expands it
    private fun onExpandTouch(view: View, mEvent: MotionEvent): Boolean {
        when (mEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                if (oldY == 0F) {
                    oldY = mEvent.y;
                }
            }
            MotionEvent.ACTION_UP -> {
                // For example, a first move at y=100 and a release at y=160 give 160 > 100, so the
                // panel collapses, while a release at y=40 expands it.
                if (mEvent.y > oldY) {
                    _expanded.value = false
                    oldY = 0F
                } else {
                    _expanded.value = true
                    oldY = 0F
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                oldY = 0F
            }
        }
        // Always consumes the event, so later move and up events keep arriving at this listener.
        return true
    }

    /**
     * Only expands: a touch on the text never collapses the panel, and the event is consumed.
     */
    private fun onExpandTextTouch(view: View, mEvent: MotionEvent): Boolean {
        if (_expanded.value == false) {
            _expanded.value = true
        }
        return true
    }

    val selectedProductValue: Product?
    get() { return _selectedProduct.value }


    val selectedProductUnitValue: ProductUnit?
        get() { return _selectedProductUnit.value }

    val selectedAttributes: List<String>?
    get() {
        return selectedProductValue?.options
    }

    val productList: List<Product>?
        get() { return _productList }

    /**
     * For each value in the reference option's group, builds a variant key from the current unit's
     * values with that value swapped in, then records whether variantUnitIndex has the key. For
     * example, options [color, size], unit {color: red, size: M}, reference size and group [S, L]
     * give the keys "redS" and "redL". Returns an empty map when the key, group, unit or options
     * are missing.
     */
    fun buildVariantAvailability(product: Product?, productUnit: ProductUnit?, referenceKey: String?):HashMap<String, Boolean> {
        var availability = HashMap<String, Boolean>()

        if (referenceKey != null) {
            product?.optionGroups?.get(referenceKey)?.let { refTypes ->
                if (productUnit != null && product != null && product.options != null) {
                    for (reference in refTypes) {
                        var buffer = StringBuffer()
                        for (key in product.options ?: listOf()) {
                            // Values are concatenated with no separator, and a value missing from
                            // the unit's options is appended as the text "null".
                            buffer.append(
                                if (key != referenceKey) {
                                    productUnit.options?.get(key)
                                } else {
                                    reference
                                }
                            )
                        }
                        availability.put(reference, product.variantUnitIndex.containsKey(buffer.toString()))
                    }
                }
            }
        }

        return availability
    }
    fun isVariantAvailable(variant: String): Boolean {
        // False both for unavailable values and when no availability map has been built.
        return variantAvailability?.get(variant) ?: false
    }


    @SuppressLint("NullSafeMutableLiveData")
    fun setProductData(products: LinkedHashMap<String, Product>?, selected: Product?) {
        _products = products
        _productList = products?.values?.toList()
        if (selected != null) {
            // indexOf gives -1 when selected.id is not a key, and 0 is used only when products is
            // null.
            selectedProductIndex = products?.keys?.indexOf(selected.id) ?: 0
            selectedProductUnitIndex = 0
            _selectedProduct.value = selected
            selectedProductAttributes = selected.options
            // Reads units[0] directly, so the selected product needs at least one unit.
            _selectedProductUnit.value = selected.units.get(selectedProductUnitIndex)
            _nextScreen.value = Screen.PRODUCT_OPTIONS
        } else if (_products != null) {
            if (_products!!.size > 1) {
                _nextScreen.value = Screen.PRODUCT_LIST
            } else if (_products!!.size == 1) {
                selectedProductIndex = 0
                selectedProductUnitIndex = 0
                val el = getProductAt(0)
                if (el != null) {
                    _selectedProduct.value = el
                    selectedProductAttributes = el.options
                    _selectedProductUnit.value = el.units.get(0)
                }
                _nextScreen.value = Screen.PRODUCT_OPTIONS
            }
        }
    }

    /**
     * Restores the selection from the stored indexes, which must both still be in range of the
     * current list and of the product's units.
     */
    fun reloadSelectedProduct() {
        _productList?.let { products ->
            val el = products[selectedProductIndex]
            _selectedProduct.value = el
            selectedProductAttributes = el.options
            _selectedProductUnit.value = el.units.get(selectedProductUnitIndex)
        }
    }

    fun getProductAttributes(index:Int):List<String>? {
        return getProductAt(index)?.options
    }

    fun getProductAt(index:Int):Product? {
        // A null list, or an index at or beyond the list size, gives null.
        if (_productList != null && _productList!!.size > index) {
            return _productList!![index]
        }
        return null
    }

    /**
     * Picking a product resets the unit to its first one and moves to the options screen.
     */
    fun selectProduct(index:Int) {
        selectedProductIndex = index
        getProductAt(index)?.let { el ->
            _selectedProduct.value = el
            selectedProductAttributes = el.options
            selectedProductUnitIndex = 0
            _selectedProductUnit.value = el.units.get(selectedProductUnitIndex)
            _nextScreen.value = Screen.PRODUCT_OPTIONS
        }
    }

    /**
     * Builds the same key as buildVariantAvailability, with selectedItem in place of the
     * referenceKey value. Returns the unit that key indexes, or null when that combination does
     * not exist.
     */
    fun findUnitForVariant(product: Product?, productUnit: ProductUnit?, referenceKey: String?, selectedItem: String?):ProductUnit? {
        if (productUnit != null && product != null && product.options != null) {
            var buffer = StringBuffer()
            for (key in product.options ?: listOf()) {
                buffer.append(
                    if (key != referenceKey) {
                        productUnit.options?.get(key)
                    } else {
                        selectedItem
                    }
                )
            }
            if (product.variantUnitIndex.containsKey(buffer.toString())) {
                return product.units.get(product.variantUnitIndex.get(buffer.toString()) ?: 0)
            }
        }
        return null
    }

    fun selectVariantValue(variant: String, value: String) {
        selectedProductValue?.let { product ->
            selectedProductUnitValue?.let { productUnit ->
                val selectedValue = findUnitForVariant(product, productUnit, variant, value)
                if (selectedValue != null) {
                    // When no unit matches, the current unit stays selected.
                    _selectedProductUnit.value = selectedValue
                }
            }
        }
    }

    fun onCheckInventoryClicked(index: Int) {
        var product = selectedProductValue
        val unit = selectedProductUnitValue
        val attributes = selectedAttributes
        if (product != null && unit != null && attributes != null) {
            // index picks the option name from the selected product's options, so it must be
            // within that list.
            variantAvailability = buildVariantAvailability(product, unit, attributes.get(index))
            checkingInventoryIndex = index
            _nextScreen.value = Screen.PRODUCT_OPTION_LIST
        }
    }
    fun onBackClicked(view: View) {
        // Only ever sets true, so every click emits the same value again.
        _popScreen.value = true
    }
}
