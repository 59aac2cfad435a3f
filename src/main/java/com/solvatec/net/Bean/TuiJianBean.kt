package com.solvatec.net.Bean

class TuiJianBean : ArrayList<TuiJianBeanItem>(){
    override fun contains(element: TuiJianBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TuiJianBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TuiJianBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TuiJianBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TuiJianBeanItem {
        return super.removeAt(index)
    }
}
