package com.talderix.gooutdoors.services

/**
 * The bird-trail config client, built on urls.birdTrailData by
 * ApiClientFactory.createEbirdConfigInterface. No call is made through it yet.
 */
interface EbirdConfigApi
