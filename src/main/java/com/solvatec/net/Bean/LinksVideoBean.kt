package com.solvatec.net.Bean

class LinksVideoBean : ArrayList<LinksVideoBeanItem>(){
    override fun remove(element: LinksVideoBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): LinksVideoBeanItem {
        return super.removeAt(index)
    }
}
