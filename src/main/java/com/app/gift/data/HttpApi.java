package com.app.gift.data;

import com.app.gift.api.ApiRequests;

/**
 * Second name for ApiRequests.
 */
public class HttpApi extends ApiRequests {
}
