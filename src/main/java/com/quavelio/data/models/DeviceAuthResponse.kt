package com.quavelio.data.models

/**
 * Body of a successful device authorization; callers only check that the call succeeded.
 */
class DeviceAuthResponse
