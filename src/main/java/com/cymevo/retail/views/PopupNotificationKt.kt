package com.cymevo.retail.views
