package com.solvatec.net.eles;

import com.solvatec.net.net.Response;

/** The same envelope as Response, for the calls and observers that name this type. */
public class Response_2<T> extends Response<T> {
}
