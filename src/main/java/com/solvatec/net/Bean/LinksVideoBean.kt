/*
 * Names a mutable list type of LinksVideoBeanItem entries, inheriting all ArrayList behaviour
 * unchanged.
 */
package com.solvatec.net.Bean

class LinksVideoBean : ArrayList<LinksVideoBeanItem>()
