package com.evnera.tabs.profile.adapters
